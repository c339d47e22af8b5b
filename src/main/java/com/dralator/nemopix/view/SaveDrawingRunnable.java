/*
 * Composes the frame view, with the drawing layer's image on top when present, into one ARGB
 * bitmap. It passes that bitmap to BitmapUtils.shareBitmap and then frees it. It also advances the
 * save counter and posts SaveDrawingDoneRunnable to the UI thread to close the overlay.
 */
package com.dralator.nemopix.view;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.nemo.R;

class SaveDrawingRunnable implements Runnable {
	final GFrameActivity activity;

	SaveDrawingRunnable(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		GFrameView v = (GFrameView) activity.findViewById(R.id.frameview);
		v.setDrawingCacheEnabled(true);

		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		PhotoCanvasView drawing = (PhotoCanvasView) activity.findViewById(R.id.drawing);
		Canvas c = new Canvas(bmp);
		v.draw(c);
		// The drawing is placed at the origin over the frame, and skipped when it is absent or
		// already recycled.
		if (drawing.getImage() != null && (!drawing.getImage().isRecycled())) {
			c.drawBitmap(drawing.getImage(), 0, 0, null);
		}

		BitmapUtils.shareBitmap(activity, bmp);
		bmp.recycle();
		// The counter cycles 0 to 4: a stored 4 becomes (4 + 1) % 5 = 0; SaveFrameRunnable shares
		// the same key.
		long count = (activity.preferences.getLong("SaveCount", 0) + 1) % 5;
		SharedPreferences.Editor e = activity.preferences.edit();
		e.putLong("SaveCount", count);
		e.commit();
		activity.runOnUiThread(new SaveDrawingDoneRunnable(this));
	}
}
