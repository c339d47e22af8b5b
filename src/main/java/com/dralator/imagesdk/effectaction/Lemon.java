/*
 * Native filter that reports FilterType.Lemon and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class Lemon extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.Lemon;
	}
};
