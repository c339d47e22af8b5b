package com.dralator.imagesdk.filter;

/**
 * Levels per channel, 0 = composite, 1 = red, 2 = green, 3 = blue: input values from the low to
 * the high level are stretched over the output range from the low to the high output level, all
 * 0 to 1. Each channel passes its own levels, then the composite's. Values are held natively.
 */
public class LevelsFilter extends NativeFilter {
	public native void setLowLevel(int channel, float level);

	public native float getLowLevel(int channel);

	public native void setHighLevel(int channel, float level);

	public native float getHighLevel(int channel);

	public native void setLowOutputLevel(int channel, float level);

	public native float getLowOutputLevel(int channel);

	public native void setHighOutputLevel(int channel, float level);

	public native float getHighOutputLevel(int channel);

	@Override
	public FilterType getFilterType() {
		return FilterType.Levels;
	}
}
