/*
 * Native colour-balance filter that passes colour, level and temperature to native code.
 */
package com.dralator.imagesdk.filter;

public class ColorBalanceFilter extends NativeFilter {
	public native void setColor(int color, int level, float temp);

	@Override
	public FilterType getFilterType() {
		return FilterType.ColorBalance;
	}
}
