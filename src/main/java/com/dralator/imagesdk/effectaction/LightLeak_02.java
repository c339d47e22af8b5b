/*
 * Produces a light-leak look in two passes. YellowMint first writes its result from input into
 * output. A PNG taken from the app assets is then screen-blended over output at alpha 235 of 255.
 * On an IOException the trace is printed and output is returned holding only the YellowMint pass.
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

public class LightLeak_02  extends ContextFilter {
	public LightLeak_02(Context context) {
        super(context);
    }

	@Override
	public NativeFilter.FilterType getFilterType() {
		return FilterType.LightLeak_02;
	}
	
	@Override
	public Bitmap filter(Bitmap input, Bitmap output) {
		new YellowMint().filter(input, output);
		try (InputStream is = getContext().getAssets().open("Leaks/leak_34.png")) {
			Bitmap overlay = BitmapUtils.loadBitmapFromStream(is, input.getWidth());
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
			paint.setXfermode(xfermode);
			paint.setAlpha(235);
			// The scale fits the overlay's shorter side to the input's longer side. For example,
			// an 800x1000 portrait input with a 900x600 overlay takes the outer else and the inner
			// else, giving 1000/600 ≈ 1.67, a 1500x1000 draw whose right part the canvas clips.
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
			// The overlay is anchored at the top-left, and SCREEN only brightens what YellowMint
			// wrote.
			canvas.drawBitmap(overlay, m, paint);
			// Releases the decoded overlay right after its single use.
			overlay.recycle();
			overlay = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return output;
	}
}
