package com.dralator.imagesdk.filter;

/**
 * Blurs along a horizontal line, as if the camera moved.
 */
public class MotionBlurFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.MotionBlur;
	}
}
