/*
 * Reports the PastelCartoonsFilter type. Its filter override simply forwards to the inherited
 * NativeFilter implementation.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class PastelCartoons extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.PastelCartoonsFilter;
	}

	/**
	 * Adds no behavior and returns the inherited method's own result bitmap.
	 */
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		
		return super.filter(inBitmap, outBitmap);
	}
}
