/*
 * Native filter that reports FilterType.CoolClear and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class CoolClear extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.CoolClear;
	}
}
