/*
 * Native filter that reports FilterType.DeepRed and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class DeepRed extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.DeepRed;
	}
}
