package com.dralator.imagesdk.filter;

/**
 * Shifts the hue around the colour wheel; the shift is held in native code.
 */
public class HSBAdjustFilter extends NativeFilter {
	/** The hue shift, a fraction of the full wheel (0.5 turns red to cyan). */
	public native void setHFactor(float hFactor);

	@Override
	public FilterType getFilterType() {
		return FilterType.HSBAdjust;
	}
}
