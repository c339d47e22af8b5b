/*
 * Produces a light-leak look in two passes. DeepRed first writes its result from input into
 * output. A PNG taken from the app assets is then scaled and screen-blended over output at alpha
 * 240 of 255. If opening or reading the asset throws an IOException, it is printed and the DeepRed
 * result alone is returned.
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

public class LightLeak_04  extends ContextFilter {
	public LightLeak_04(Context context) {
        super(context);
    }

	@Override
	public NativeFilter.FilterType getFilterType() {
		return FilterType.LightLeak_04;
	}

	@Override
	public Bitmap filter(Bitmap input, Bitmap output) {
		new DeepRed().filter(input, output);
		try (InputStream is = getContext().getAssets().open("Leaks/leak_46.png")) {
			Bitmap overlay = BitmapUtils.loadBitmapFromStream(is, input.getWidth());
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
			paint.setXfermode(xfermode);
			paint.setAlpha(240);
			// The scale sets the overlay's shorter side equal to the input's longer side, so the
			// overlay covers that side fully. For example, a 600x900 input with a 400x800 overlay
			// gives 900/400 = 2.25, an 900x1800 draw clipped to the canvas.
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
			// The overlay is anchored at the top-left. SCREEN blending lightens but never darkens
			// the base.
			canvas.drawBitmap(overlay, m, paint);
			// Releases the overlay bitmap immediately after drawing.
			overlay.recycle();
			overlay = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return output;
	}
}
