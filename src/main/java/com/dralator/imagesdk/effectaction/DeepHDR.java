/*
 * Native filter that reports FilterType.DeepHDR and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class DeepHDR extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.DeepHDR;
	}

}
