package com.dralator.imagesdk.filter;

/**
 * Blurs only where neighbours differ from the pixel by less than the threshold (0 to 255), so
 * edges stay sharp. The threshold is held in native code.
 */
public class SmartBlurFilter extends NativeFilter {
	public native void setThreshold(int threshold);

	@Override
	public FilterType getFilterType() {
		return FilterType.Smartblur;
	}
}
