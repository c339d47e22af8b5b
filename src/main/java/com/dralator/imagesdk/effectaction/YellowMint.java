/*
 * Builds a muted yellow-mint look from seven filter passes: curves, gamma, levels, four-curve
 * curves, gamma, saturation, levels. The passes alternate between the caller's destination and one
 * scratch bitmap, so each pass reads the result of the one before it. The count of passes is
 * arranged so that the last write lands in the destination.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.Curve;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.GammaFilter;
import com.dralator.imagesdk.filter.LevelsFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.SaturationFilter;

public class YellowMint extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.YellowMint;
	}

	@Override
	public Bitmap filter(Bitmap src, Bitmap dst) {
		// Scratch buffer with the source's size; every odd-numbered pass writes here and the next
		// one reads it back.
		Bitmap temp = Bitmap
				.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		CurvesFilter curvesFilter1 = new CurvesFilter();
		Curve[] curves = curvesFilter1.getCurves();
		// The sums give one knot at about (0.3458, 0.6592) on curve 0, so mid-dark tones are
		// raised.
		curves[0].addKnot(0.2456f + 0.1002f, 0.4238f + 0.2354f);
		curvesFilter1.setCurves(curves);
		curvesFilter1.filter(src, dst);
		GammaFilter gammaFilter = new GammaFilter();
		gammaFilter.setGamma(0.8f);
		// Gamma 0.8 is applied twice in the chain, here and after the four-curve pass.
		gammaFilter.filter(dst, temp);
		LevelsFilter levelsFilter = new LevelsFilter();
		levelsFilter.setLowOutputLevel(0, 0.15f);
		levelsFilter.setHighOutputLevel(0, 0.9f);
		levelsFilter.filter(temp, dst);
		CurvesFilter curvesFilter2 = new CurvesFilter();
		Curve[] curves2 = curvesFilter2.getCurves();
		// Indexes 0 through 3 of this array are written, so getCurves must return at least four
		// curves.
		curves2[0].addKnot(0.2726f + 0.0109f, 0.0833f + 0.168f);
		curves2[0].addKnot(0.5517f + 0.1255f, 0.4482f + 0.3165f);
		curves2[1].addKnot(0.2142f, 0.1291f + 0.1609f);
		curves2[1].addKnot(0.4320f + 0.0459f, 0.6634f);
		curves2[1].addKnot(0.6408f + 0.0179f, 0.8214f);
		curves2[2].addKnot(0.2526f + 0.0352f, 0f + 0.2346f);
		curves2[2].addKnot(0.6145f, 0.5728f + 0.2211f);
		curves2[3].addKnot(0.2471f, 0f + 0.3157f);
		curves2[3].addKnot(0.6973f, 0.672f);
		curvesFilter2.setCurves(curves2);
		curvesFilter2.filter(dst, temp);
		GammaFilter gammaFilter1 = new GammaFilter();
		gammaFilter1.setGamma(0.8f);
		gammaFilter1.filter(temp, dst);

		SaturationFilter saturationFilter2 = new SaturationFilter();
		saturationFilter2.setAmount(0.8f);
		saturationFilter2.filter(dst, temp);
		LevelsFilter levelsFilter1 = new LevelsFilter();
		levelsFilter1.setLowOutputLevel(0, 0.2f);
		levelsFilter1.setHighOutputLevel(0, 0.9f);
		// The closing levels pass narrows the output range to 0.2–0.9 for the curve set by the
		// first argument.
		levelsFilter1.filter(temp, dst);

		return dst;
	}

}
