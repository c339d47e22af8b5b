/*
 * Applies a curves adjustment loaded from a stream and reports FilterType.DarkArrow.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;

import java.io.InputStream;

public class DarkArrow extends NativeFilter {

    CurvesFilter curvesFilter = new CurvesFilter();

	@Override
	public Bitmap filter(Bitmap bmInput, Bitmap bmOutput) {
        curvesFilter.filter(bmInput,bmOutput);
		return bmOutput;
	}

	@Override
	public FilterType getFilterType(){
		return FilterType.DarkArrow;
	}

    /**
     * filter uses whatever curves curvesFilter currently holds, so the stream must be set here
     * before filtering for its curves to apply.
     */
    public void setCurves(InputStream is) {
        curvesFilter.setFromCurveFileInputStream(is);
    }
}
