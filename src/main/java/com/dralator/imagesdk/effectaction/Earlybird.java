/*
 * Native filter that reports FilterType.EarlybirdFilter. Its filter returns the bitmap the
 * inherited filter returns, rather than the bitmapOut argument.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;

public class Earlybird extends NativeFilter {
	public Earlybird() {
		super();

	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		bitmapOut = super.filter(bitmapIn, bitmapOut);
		return bitmapOut;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.EarlybirdFilter;
	}
}
