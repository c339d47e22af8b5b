/*
 * Native filter that reports FilterType.ComicColorContrast and inherits all other behaviour.
 */
package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

public class ComicColorContrast extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.ComicColorContrast;
	}
};
