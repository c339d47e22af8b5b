package com.dralator.imagesdk.filter;

/**
 * An edge-preserving blur: neighbours count only as far as their colour is close.
 */
public class SurfaceBlurFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.SurfaceBlurFilter;
	}
}
