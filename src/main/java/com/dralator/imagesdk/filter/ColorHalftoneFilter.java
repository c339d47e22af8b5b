/*
 * Native colour-halftone filter with a screen angle in degrees for each of the cyan, magenta and
 * yellow screens and a dot radius in pixels. All of these are set and read through native methods.
 */
package com.dralator.imagesdk.filter;

public class ColorHalftoneFilter extends NativeFilter {
	public native void setCyanScreenAngle(float angleDegrees);

	public native float getCyanScreenAngle();

	public native void setMagentaScreenAngle(float angleDegrees);

	public native float getMagentaScreenAngle();

	public native void setYellowScreenAngle(float angleDegrees);

	public native float getYellowScreenAngle();

	public native void setdotRadius(float pixels);

	public native float getdotRadius();

	@Override
	public String toString() {
		return "Pixellate/Color Halftone...";
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.Halftone;
	}
}
