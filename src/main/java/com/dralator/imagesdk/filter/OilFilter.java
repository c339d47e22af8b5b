package com.dralator.imagesdk.filter;

/**
 * Oil paint: each pixel takes the most common brightness level around it. Settings are native.
 */
public class OilFilter extends NativeFilter {
	/** How many brightness levels the neighbourhood is sorted into. */
	public native void setLevels(int levels);

	/** The neighbourhood's radius in pixels. */
	public native void setRange(int range);

	@Override
	public FilterType getFilterType() {
		return FilterType.Oil;
	}
}
