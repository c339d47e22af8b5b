/*
 * Native filter that reports FilterType.ComicEdge. Its filter returns whatever bitmap the
 * inherited filter returns, not necessarily the bitmapOut passed in.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;

public class ComicEdgeFilter extends NativeFilter {
	public ComicEdgeFilter() {
		super();
	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		bitmapOut = super.filter(bitmapIn, bitmapOut);
		return bitmapOut;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.ComicEdge;
	}
}
