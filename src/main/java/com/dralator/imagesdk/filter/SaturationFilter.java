package com.dralator.imagesdk.filter;

/**
 * Changes colour saturation: 1 leaves the picture as it is, 0 makes it grey, more than 1
 * strengthens colours. The amount is held in native code.
 */
public class SaturationFilter extends NativeFilter {
	public native void setAmount(float amount);

	@Override
	public FilterType getFilterType() {
		return FilterType.Saturation;
	}
}
