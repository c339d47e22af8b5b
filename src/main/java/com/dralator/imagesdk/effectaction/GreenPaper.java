/*
 * Native filter that reports FilterType.GreenPaper and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class GreenPaper extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.GreenPaper;
	}
}
