/*
 * Reports the Mango type. Filtering is left entirely to the inherited NativeFilter.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class Mango extends NativeFilter {
	
	@Override
	public FilterType getFilterType() {
		return FilterType.Mango;
	}
}
