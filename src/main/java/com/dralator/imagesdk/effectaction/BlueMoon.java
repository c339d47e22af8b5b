/*
 * Runs curves, then contrast 1.2, then saturation 0.7 on the input and writes the result to
 * bmOutput, though the type it reports is DarkArrow.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.ContrastFilter;
import com.dralator.imagesdk.filter.Curve;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.SaturationFilter;

public class BlueMoon extends NativeFilter {
	@Override
	public FilterType getFilterType(){
		return FilterType.DarkArrow;
	}

	@Override
	public Bitmap filter(Bitmap bmInput, Bitmap bmOutput) {
		// Holds the contrast result between the passes and is recycled before returning, so
		// bmOutput is both the first and the last target.
		Bitmap bmCur = Bitmap.createBitmap(bmInput.getWidth(),bmInput.getHeight(), Bitmap.Config.ARGB_8888);
		CurvesFilter cf = new CurvesFilter();

		// Only curves 0 and 3 are replaced; the other entries stay as getCurves returned them.
		Curve[] cs = cf.getCurves();
		Curve c0 = new Curve();
		c0.addKnot(0.5f,0.75f);
		cs[0] = c0;

		Curve c1 = new Curve();
		c1.addKnot(0.45f,0.6f);
		cs[3] = c1;
		cf.setCurves(cs);
		cf.filter(bmInput, bmOutput);

		ContrastFilter coF = new ContrastFilter();
		coF.setContrast(1.2f);
		coF.filter(bmOutput, bmCur);

		SaturationFilter sf = new SaturationFilter();
		sf.setAmount(0.7f);
		sf.filter(bmCur,bmOutput);
		bmCur.recycle();
		return bmOutput;
	}

}
