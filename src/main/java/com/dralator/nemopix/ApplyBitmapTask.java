/*
 * Runs on the UI thread, posted there by FilterTask, and hands the filtered bitmap to the canvas
 * view.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;

class ApplyBitmapTask implements Runnable {

	final FilterTask task;
	private final Bitmap bitmap;
	
	ApplyBitmapTask(FilterTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		try {
			task.activity.canvasView.setEffectedBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The redraw still happens when setEffectedBitmap throws, because the exception is only
		// printed.
		task.activity.canvasView.invalidate();
	}

}
