/*
 * Native filter that reports FilterType.InkWellFilter and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class InkWell extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.InkWellFilter;
	}

}
