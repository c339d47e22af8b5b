package com.dralator.imagesdk.filter;

/**
 * A vignette: the picture fades towards the colour (black at first) outside a clear centre
 * whose radius is a fraction of the half diagonal (0.5 at first). Values are held natively.
 */
public class GVinetteFilter extends NativeFilter {
	@Override
	native long create(int type);

	public native int getColor();

	public native void setColor(int color);

	public native void setRadius(float radius);
}
