/*
 * Native filter that reports FilterType.ComicOrange and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class ComicOrange extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.ComicOrange;
	}

}
