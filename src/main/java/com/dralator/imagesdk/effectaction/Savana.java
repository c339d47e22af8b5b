/*
 * Applies tone curves through a CurvesFilter owned by each instance. filter bypasses the inherited
 * native path, so the result depends only on the curves most recently loaded through setCurves.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

import java.io.InputStream;

public class Savana extends NativeFilter {
	CurvesFilter curveFilter = new CurvesFilter();

	@Override
	public FilterType getFilterType() {
		return FilterType.Savana;
	}
	
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		curveFilter.filter(inBitmap, outBitmap);

		return outBitmap;
	}
	
	/**
	 * Loads new curves from the stream, and every later filter call uses them.
	 */
	public void setCurves(InputStream is) {
		curveFilter.setFromCurveFileInputStream(is);
	}

}
