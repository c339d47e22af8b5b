package com.dralator.imagesdk.filter;

/**
 * Sharpens with a 3x3 kernel.
 */
public class SharpenFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.Sharpen;
	}
}
