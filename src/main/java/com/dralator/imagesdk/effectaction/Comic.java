/*
 * Native filter that reports FilterType.Screentone and stores the Context it is given.
 */
package com.dralator.imagesdk.effectaction;

import android.content.Context;
import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter;

public class Comic extends NativeFilter {
	private Context context;
	public Comic(Context context){
		this.context = context;

	}
	public FilterType getFilterType(){
		return FilterType.Screentone;
	}

	@Override
	public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
		// Reassigning returns the bitmap the inherited filter hands back, rather than the
		// argument, whenever the two differ.
		bitmapOut = super.filter(bitmapIn, bitmapOut);

		return bitmapOut;
	}
}
