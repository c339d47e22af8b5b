/*
 * Native filter that reports FilterType.ComicGauFilter and runs the inherited pass in filter.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;

public class ComicGau extends NativeFilter {
	@Override
	public FilterType getFilterType(){
		return FilterType.ComicGauFilter;
	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		// The return value of super is ignored, so the caller's bitmapOut is returned.
		super.filter(bitmapIn, bitmapOut);
		return bitmapOut;
	}
}
