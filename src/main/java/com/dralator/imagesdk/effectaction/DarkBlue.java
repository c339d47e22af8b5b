/*
 * Native filter that reports FilterType.DarkBlue and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class DarkBlue extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.DarkBlue;
	}
}
