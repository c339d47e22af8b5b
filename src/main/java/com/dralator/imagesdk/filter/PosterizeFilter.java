package com.dralator.imagesdk.filter;

/**
 * Reduces each channel to a number of levels, held in native code.
 */
public class PosterizeFilter extends NativeFilter {
	public native void setNumLevels(int numLevels);

	@Override
	public FilterType getFilterType() {
		return FilterType.Posterize;
	}
}
