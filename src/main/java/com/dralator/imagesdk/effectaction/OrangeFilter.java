/*
 * Reports the OrangeFilter type. Filtering itself is inherited unchanged from NativeFilter.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class OrangeFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.OrangeFilter;
	}

}
