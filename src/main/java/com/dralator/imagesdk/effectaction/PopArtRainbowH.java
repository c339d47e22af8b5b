/*
 * Reports the PopArtRainbowH type. All filtering is inherited unchanged from NativeFilter.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class PopArtRainbowH extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.PopArtRainbowH;
	}

}
