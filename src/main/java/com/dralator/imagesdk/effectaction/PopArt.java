/*
 * Reports the PopArt type and runs the inherited NativeFilter processing.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class PopArt extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.PopArt;
	}

	/**
	 * Ignores super.filter's return value and always hands back the caller's outBitmap.
	 */
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		super.filter(inBitmap, outBitmap);
		return outBitmap;
	}
}
