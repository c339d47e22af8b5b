/*
 * Renders the frame view with the drawing layer on top into a bitmap. It scales the bitmap to the
 * size typed in the resize menu and saves it in a nemopix folder under external storage, with a
 * timestamped name. It then advances the save counter shared with SaveDrawingRunnable and posts
 * SaveFrameDoneRunnable to close the overlay. When KeyConfig.isEnabled is false and the counter
 * reaches 4, it also posts ReviewDialogRunnable.
 */
package com.dralator.nemopix.view;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

import java.io.File;

class SaveFrameRunnable implements Runnable {
	final GFrameActivity activity;

	SaveFrameRunnable(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GFrameView v = (GFrameView) activity.findViewById(R.id.frameview);

		v.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		PhotoCanvasView drawing = (PhotoCanvasView) activity.findViewById(R.id.drawing);

		Canvas c = new Canvas(bmp);
		v.draw(c);
		// The drawing is placed at the origin over the frame, and skipped when it is absent or
		// already recycled.
		if (drawing.getImage() != null && (!drawing.getImage().isRecycled())) {
			c.drawBitmap(drawing.getImage(), 0, 0, null);
		}

		File sdcard = Environment.getExternalStorageDirectory();
		String albumPath = sdcard.getAbsolutePath() + "/nemopix";

		View topMenu = activity.findViewById(R.id.resize_top_menu);
		EditText widthTxt = (EditText) topMenu.findViewById(R.id.input_img_width);
		EditText heightTxt = (EditText) topMenu.findViewById(R.id.input_img_height);

		// Both fields should hold integer text; an empty or non-numeric one saves the frame at
		// its own size.
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		try {
			width = Integer.parseInt(widthTxt.getText().toString());
			height = Integer.parseInt(heightTxt.getText().toString());
		} catch (NumberFormatException e) {
			// This resets width in case it parsed but height did not; height then still holds the
			// bitmap's own value.
			width = bmp.getWidth();
		}
		// Example: a 1080x1080 frame with fields 540 and 540 is saved at 540x540; a zero or
		// negative size makes createScaledBitmap throw IllegalArgumentException.
		Bitmap resized = Bitmap.createScaledBitmap(bmp, width, height, false);
		BitmapUtils.saveBitmap(activity, albumPath, "img-" + System.currentTimeMillis(), resized);
		bmp.recycle();
		resized.recycle();
		// The counter cycles 0 to 4, so a stored 3 becomes 4 and a stored 4 wraps to 0; drawing
		// shares advance it too.
		long count = (activity.preferences.getLong("SaveCount", 0) + 1) % 5;
		SharedPreferences.Editor e = activity.preferences.edit();
		e.putLong("SaveCount", count);
		e.commit();
		activity.runOnUiThread(new SaveFrameDoneRunnable(this));
		// every fifth save asks for a review
		if (!KeyConfig.isEnabled && count == 4) {

			// It is posted after SaveFrameDoneRunnable, so the overlay is dismissed before the
			// dialog shows.
			activity.runOnUiThread(new ReviewDialogRunnable(this));
		}
	}
}
