package com.dralator.imagesdk.filter;

/**
 * Gamma correction, v^(1/gamma): above 1 brightens, 1 leaves the picture as it is. Slot 0 is
 * the composite gamma, slots 1 to 3 red, green and blue; each channel passes its own, then the
 * composite. Values are held in native code.
 */
public class GammaFilter extends TransferFilter {
	@Override
	native long create(int type);

	/** The composite gamma. */
	public native void setGamma(float gamma);

	public native void setGamma(float r, float g, float b);

	public native float getGamma(int index);
}
