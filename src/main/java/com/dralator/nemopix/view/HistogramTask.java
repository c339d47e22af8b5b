/*
 * Computes per-channel color histograms of a bitmap off the UI thread, then copies them into the
 * histogram view and redraws it. doInBackground counts pixels into one 768-entry array.
 * onPostExecute runs on the UI thread and splits that array into the view's red, green and blue
 * arrays.
 */
package com.dralator.nemopix.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

class HistogramTask extends AsyncTask {
	final HistogramView view;

	HistogramTask(HistogramView view) {
		this.view = view;
	}

	protected void updateHistogram(int[] histogram) {
		// Entries 0–255 are red, 256–511 are green and 512–767 are blue; each view array must hold
		// at least 256 entries.
		System.arraycopy(histogram, 0, view.redHistogram, 0, 256);
		System.arraycopy(histogram, 256, view.greenHistogram, 0, 256);
		System.arraycopy(histogram, 512, view.blueHistogram, 0, 256);
		view.invalidate();
	}

	protected int[] computeHistogram(Bitmap... bmps) {
		// red, green and blue counts, 256 entries each
		int[] histogram = new int[768];
		// Only the first bitmap is used; getPixels reads it as packed ARGB ints, and alpha is not
		// counted.
		Bitmap b = bmps[0];
		int w = b.getWidth();
		int h = b.getHeight();
		int[] pixels = new int[w * h];
		b.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				int idx = y * w + x;
				int r = Color.red(pixels[idx]);
				int g = Color.green(pixels[idx]);
				int bl = Color.blue(pixels[idx]);
				histogram[r] += 1;
				// Example: pixel (10, 200, 30) adds one to entries 10, 456 and 542.
				histogram[g + 256] += 1;
				histogram[bl + 512] += 1;
			}
		}
		return histogram;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return computeHistogram((Bitmap) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateHistogram((int[]) result);
	}
}
