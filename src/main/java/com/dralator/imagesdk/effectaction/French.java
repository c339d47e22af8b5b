/*
 * Fills a layer the size of the input with one fixed colour and runs the input through curves
 * loaded by setCurves. It then blends the two into bitmapOut with mode 22 at full opacity. Both
 * temporaries copy the input's size and config and are recycled before returning, so only
 * bitmapOut outlives the call.
 */
package com.dralator.imagesdk.effectaction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dralator.imagesdk.blend.BitmapBlender;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.NativeFilter;

import java.io.InputStream;

public class French extends NativeFilter {
    CurvesFilter curvesFilter = new CurvesFilter();
	@Override
	public FilterType getFilterType() {
		return FilterType.French;
	}

    public void setCurves(InputStream is) {
        curvesFilter.setFromCurveFileInputStream(is);
    }

    @Override
    public Bitmap filter(Bitmap bitmapIn, Bitmap bitmapOut) {
        Bitmap bmSpread = Bitmap.createBitmap(bitmapIn.getWidth(),bitmapIn.getHeight(), bitmapIn.getConfig());
        Bitmap bmCur = Bitmap.createBitmap(bitmapIn.getWidth(),bitmapIn.getHeight(), bitmapIn.getConfig());

        Canvas canvas = new Canvas(bmSpread);
        canvas.drawColor(Color.parseColor("#a0ffeaff"));

        // setCurves must already have been called for the stream's curves to shape bmCur.
        curvesFilter.filter(bitmapIn, bmCur);

        // blend mode 22: soft light
        BitmapBlender.blendBitmaps(bmSpread, bmCur, bitmapOut, 0xff, 22);


        bmSpread.recycle();
        bmCur.recycle();
        return bitmapOut;
    }
}
