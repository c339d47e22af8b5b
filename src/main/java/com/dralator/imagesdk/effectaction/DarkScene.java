/*
 * Native filter that reports FilterType.DarkScene and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class DarkScene extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.DarkScene;
	}
}
