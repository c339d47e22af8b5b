package com.dralator.imagesdk.filter;

/**
 * Adds random grain; the amount (0 to 100) is held in native code.
 */
public class NoiseFilter extends NativeFilter {
	public native void setAmount(int amount);

	@Override
	public FilterType getFilterType() {
		return FilterType.Noise;
	}
}
