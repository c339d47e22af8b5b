/*
 * Produces a light-leak look in two passes. YellowMint first writes its result from input into
 * output. A PNG taken from the app assets is then screen-blended over output. Alpha here is 255,
 * so the overlay is applied at full strength. An IOException is printed and leaves output with
 * just the first pass.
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

public class LightLeak_03  extends ContextFilter {
	public LightLeak_03(Context context) {
        super(context);
    }
	
	
	@Override
	public NativeFilter.FilterType getFilterType() {
		return FilterType.LightLeak_03;
	}
	
	@Override
	public Bitmap filter(Bitmap input, Bitmap output) {
		new YellowMint().filter(input, output);
		try (InputStream is = getContext().getAssets().open("Leaks/leak_01.png")) {
			Bitmap overlay = BitmapUtils.loadBitmapFromStream(is, input.getWidth());
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
			paint.setXfermode(xfermode);
			paint.setAlpha(255);
			// The scale matches the overlay's shorter side to the input's longer side. For
			// example, a 1000x600 input and a 500x500 overlay give 1000/500 = 2.0, a 1000x1000
			// draw whose bottom 400 rows fall outside the canvas. Ties in either comparison fall
			// to the else branches.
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
			// The overlay is drawn at the origin. SCREEN makes each pixel at least as bright as
			// before.
			canvas.drawBitmap(overlay, m, paint);
			// Frees the overlay's pixel memory once it has been drawn.
			overlay.recycle();
			overlay = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return output;
	}
}
