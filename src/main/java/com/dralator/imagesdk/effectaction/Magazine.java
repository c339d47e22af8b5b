/*
 * Applies tone curves to an image. filter delegates entirely to the CurvesFilter this instance
 * owns and does not go through the inherited NativeFilter path. As a result, the output depends on
 * whatever setCurves last loaded into that CurvesFilter.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

import java.io.InputStream;

public class Magazine extends NativeFilter {

	/**
	 * Each Magazine instance holds its own CurvesFilter, so curves set on one instance do not
	 * affect another.
	 */
	CurvesFilter curveFilter = new CurvesFilter();
	@Override
	public FilterType getFilterType() {
		return FilterType.Magazine;
	}
	
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		curveFilter.filter(inBitmap, outBitmap);
		return outBitmap;
	}
	
	/**
	 * Replaces the curves used by later filter calls with those read from the given stream.
	 */
	public void setCurves(InputStream is) {
		curveFilter.setFromCurveFileInputStream(is);
		
	}
}
