package com.dralator.imagesdk.filter;

/**
 * Averages each pixel with its neighbours within the radius, held in native code.
 */
public class BoxBlurFilter extends NativeFilter {
	public native void setRadius(float radius);

	@Override
	public FilterType getFilterType() {
		return FilterType.BoxBlurFilter;
	}
}
