package com.dralator.imagesdk.filter;

/**
 * The negative: each colour channel is inverted, alpha is kept.
 */
public class InvertFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.Invert;
	}
}
