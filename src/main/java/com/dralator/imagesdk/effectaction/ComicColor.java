/*
 * Native filter that reports FilterType.ComicColor. Its filter passes straight through to the
 * inherited implementation and returns that result.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;

public class ComicColor extends NativeFilter {
	public ComicColor(){
		super();

	}
	@Override
	public FilterType getFilterType(){
		return FilterType.ComicColor;
	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		return super.filter(bitmapIn, bitmapOut);
	}
}
