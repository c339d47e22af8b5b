/*
 * Reports the PopArtBlueRain type. All filtering is inherited unchanged from NativeFilter.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class PopArtBlueRain extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.PopArtBlueRain;
	}

}
