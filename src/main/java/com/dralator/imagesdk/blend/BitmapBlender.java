package com.dralator.imagesdk.blend;

import android.graphics.Bitmap;

/**
 * Blends a layer over an image of the same size, pixel by pixel, through ColorBlender.
 */
public class BitmapBlender {
	public static final BitmapBlender INSTANCE = new BitmapBlender();

	/**
	 * Writes layer (ColorBlender's base) blended over image (its "over" colour) in the given
	 * mode and opacity (0..255) into out, and returns out.
	 */
	public static Bitmap blendBitmaps(Bitmap layer, Bitmap image, Bitmap out, int opacity, int mode) {
		int w = layer.getWidth(), h = layer.getHeight();
		int[] top = new int[w * h], bottom = new int[w * h];
		layer.getPixels(top, 0, w, 0, 0, w, h);
		image.getPixels(bottom, 0, w, 0, 0, w, h);
		for (int i = 0; i < top.length; i++) {
			top[i] = ColorBlender.blendWithOpacity(top[i], bottom[i], mode, opacity);
		}
		out.setPixels(top, 0, w, 0, 0, w, h);
		return out;
	}
}
