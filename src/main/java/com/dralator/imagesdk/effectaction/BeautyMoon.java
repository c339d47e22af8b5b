/*
 * Native filter that reports FilterType.BeautyMoon and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class BeautyMoon extends NativeFilter {
	public BeautyMoon(){
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.BeautyMoon;
	}
}
