/*
 * Reports the MonoSketch type. Its filter override passes straight through to NativeFilter.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class MonoSketch extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.MonoSketch;
	}

	/**
	 * Behaves exactly like the inherited method and returns whatever super.filter returns.
	 */
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {

		return super.filter(inBitmap, outBitmap);
	}
}
