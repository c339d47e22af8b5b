/*
 * Whitens an image by chaining three filters, writing the result into the caller's output bitmap.
 * The steps are a curves pass that lifts the darker tones, a 1.2 saturation boost, and a second
 * curves pass that pulls the deep shadows back to black. Work alternates between the output bitmap
 * and one scratch bitmap.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.Curve;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.SaturationFilter;

public class WhitenFilter extends NativeFilter {
	@Override
	public FilterType getFilterType() {
		return FilterType.Whiten;
	}

	@Override
	public Bitmap filter(Bitmap in, Bitmap out) {
		// The scratch bitmap must match the input's size because it sits between passes; it is
		// recycled before returning, so it must not escape this method.
		Bitmap inTemp = Bitmap.createBitmap(in.getWidth(), in.getHeight(),
				Bitmap.Config.ARGB_8888);
		 CurvesFilter curvesFilter = new CurvesFilter();
		 Curve[] curves = curvesFilter.getCurves();
		 Curve curve = new Curve();
		 // Curve 0 now runs through (0,0), (0.25,0.75) and (1,1), so an input of 0.25 comes out as
		 // 0.75.
		 curve.addKnot(0.25f, 0.75f);
		 curves[0] = curve;
		 curvesFilter.setCurves(curves);
		 curvesFilter.filter(in, out);

		SaturationFilter saturationFilter1 = new SaturationFilter();
		saturationFilter1.setAmount(1.2f);
		saturationFilter1.filter(out, inTemp);
		CurvesFilter curvesFilter2 = new CurvesFilter();
		Curve[] curves2 = curvesFilter2.getCurves();
		Curve curve1 = new Curve();
		// With the default end knots this curve holds every input up to 0.2 at 0 and maps 0.5 to
		// 0.3, darkening the tones that the first pass lifted.
		curve1.addKnot(0.2f, 0f);
		curve1.addKnot(0.5f, 0.3f);
		curves2[0] = curve1;
		curvesFilter2.setCurves(curves2);
		curvesFilter2.filter(inTemp, out);
		inTemp.recycle();
		return out;
	}

}
