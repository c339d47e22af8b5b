package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.dralator.imagesdk.filter.NativeFilter;

/**
 * Pixel work comes from NativeFilter under FilterType.ComicEdge.
 */
public class ComicEdgeFilter extends NativeFilter {
	public ComicEdgeFilter() {
		super();
	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		long start = SystemClock.currentThreadTimeMillis();
		// Keeps the bitmap that super.filter returns instead of the argument.
		bitmapOut = super.filter(bitmapIn, bitmapOut);
		long end = SystemClock.currentThreadTimeMillis();
		return bitmapOut;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.ComicEdge;
	}
}
