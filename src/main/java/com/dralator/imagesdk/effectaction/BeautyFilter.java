/*
 * Native filter that reports FilterType.Beauty and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class BeautyFilter extends NativeFilter {
	public BeautyFilter(){
	}
	@Override
	public FilterType getFilterType(){
		return FilterType.Beauty;
	}
}
