package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

/**
 * Behaves as the plain native effect for this type.
 */
public class PastelCartoons extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.PastelCartoonsFilter;
	}

	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		
		long msStart = SystemClock.currentThreadTimeMillis();	
		// Passes through whatever bitmap the native filter returns.
		Bitmap result = super.filter(inBitmap, outBitmap);	
		long msEnd = SystemClock.currentThreadTimeMillis();	
		
		return result;
	}
}
