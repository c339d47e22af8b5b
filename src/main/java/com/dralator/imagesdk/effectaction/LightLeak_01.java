/*
 * Produces a light-leak look in two passes. BeautyFilter first writes its result from input into
 * output. A PNG taken from the app assets is then scaled and screen-blended over output at alpha
 * 240 of 255. If the asset cannot be opened or read, the IOException is printed and output keeps
 * only the first pass.
 */
package com.dralator.imagesdk.effectaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

import java.io.IOException;
import java.io.InputStream;

public class LightLeak_01 extends ContextFilter {
	public LightLeak_01(Context context) {
        super(context);
    }

	@Override
	public NativeFilter.FilterType getFilterType() {
		return FilterType.LightLeak_01;
	}
	
	@Override
	public Bitmap filter(Bitmap input, Bitmap output) {
		new BeautyFilter().filter(input, output);
		try (InputStream is = getContext().getAssets().open("Leaks/leak_05.png")) {
			Bitmap overlay = BitmapUtils.loadBitmapFromStream(is, input.getWidth());
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
			paint.setXfermode(xfermode);
			paint.setAlpha(240);
			// The overlay's shorter side is scaled to the input's longer side. For example, a
			// 1200x800 input with a 600x900 overlay gives 1200/600 = 2.0, a 1200x1800 draw whose
			// lower rows the canvas clips. A square input takes the else branch and uses height,
			// which equals width.
			float scaleXY = 0f;
			int width = input.getWidth();
			int height = input.getHeight();
			if (width > height) {
				if (overlay.getWidth() < overlay.getHeight()) {
					scaleXY = width / (float) overlay.getWidth();
				} else {
					scaleXY = width / (float) overlay.getHeight();
				}
			} else {
				if (overlay.getWidth() < overlay.getHeight()) {
					scaleXY = height / (float) overlay.getWidth();
				} else {
					scaleXY = height / (float) overlay.getHeight();
				}
			}
			Matrix m = new Matrix();
			m.setScale(scaleXY, scaleXY);
			// The overlay is drawn from the top-left corner, and SCREEN can only lighten output.
			canvas.drawBitmap(overlay, m, paint);
			// Frees the overlay's pixel memory straight after the single draw that needs it.
			overlay.recycle();
			overlay = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return output;
	}
}
