/*
 * Native filter that reports FilterType.Lomo and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class GLomoFilter extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.Lomo;
	}
}
