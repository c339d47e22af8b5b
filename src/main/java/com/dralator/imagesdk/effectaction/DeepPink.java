/*
 * Native filter that reports FilterType.DeepPink and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class DeepPink extends NativeFilter {

	@Override
	public FilterType getFilterType(){
		return FilterType.DeepPink;
	}
};
