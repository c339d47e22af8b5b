/*
 * Runs a four-stage chain. InkWell, then levels, then gamma 0.8, then a curves pass write
 * alternately into a temporary ARGB_8888 bitmap and outBitmap, so no stage reads and writes the
 * same bitmap. The final stage writes into outBitmap, which is returned.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.Curve;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.GammaFilter;
import com.dralator.imagesdk.filter.LevelsFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

public class SmokeFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.Smoke;
	}
	
	@Override
	public Bitmap filter(Bitmap inBitmap, Bitmap outBitmap) {
		// The scratch buffer matches the input's size so each stage can read it in full.
		Bitmap mInkWell = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
		new InkWell().filter(inBitmap, mInkWell);
		LevelsFilter levelsFilter = new LevelsFilter();
		// Only index 0 of the levels settings is changed, narrowing the output range to 0.35–0.78.
		levelsFilter.setLowOutputLevel(0, 0.35f);
		levelsFilter.setHighOutputLevel(0, 0.78f);
		levelsFilter.filter(mInkWell, outBitmap);
		GammaFilter gammaFilter = new GammaFilter();
		gammaFilter.setGamma(0.8f);
		// Gamma reads from outBitmap and writes back into the scratch bitmap, which the curves
		// pass then reads.
		gammaFilter.filter(outBitmap, mInkWell);
		CurvesFilter curFilter = new CurvesFilter();

		// Starts from the CurvesFilter's current curves array and replaces only entry 3. The two
		// knots map 0.25→0.23 and 0.75→0.78.
		Curve[] curArray = curFilter.getCurves();
		Curve alphaCurve = new Curve();
		float firstPointX = 0.25f;
		float firstPointY = 0.23f;
		float sencondPointX = 0.75f;
		float sencondPointY = 0.78f;
		alphaCurve.addKnot(firstPointX, firstPointY);
		alphaCurve.addKnot(sencondPointX, sencondPointY);
		curArray[3] = alphaCurve;
		curFilter.setCurves(curArray);
		curFilter.filter(mInkWell, outBitmap);
		// The scratch bitmap is freed once the last stage has read from it.
		mInkWell.recycle();
		mInkWell = null;
		
		return outBitmap;
	}
}
