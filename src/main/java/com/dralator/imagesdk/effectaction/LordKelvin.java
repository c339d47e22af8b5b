/*
 * Reports the LordKelvinFilter type and leaves all filtering to the inherited NativeFilter
 * behavior.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class LordKelvin extends NativeFilter {
	@Override
	public NativeFilter.FilterType getFilterType() {
		return FilterType.LordKelvinFilter;
	}
}
