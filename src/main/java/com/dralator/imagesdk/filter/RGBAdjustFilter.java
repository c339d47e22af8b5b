package com.dralator.imagesdk.filter;

/**
 * Scales each colour channel by (1 + its factor); the factors are held in native code.
 */
public class RGBAdjustFilter extends NativeFilter {
	public RGBAdjustFilter(float r, float g, float b) {
		setFactors(r, g, b);
	}

	@Override
	native long create(int type);

	private native void setFactors(float r, float g, float b);
}
