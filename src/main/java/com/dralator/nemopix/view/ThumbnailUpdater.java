/*
 * Runs on the UI thread to put a finished filter result into its grid cell, taking the image view
 * from the task's tag and the bitmap from its target. When the grid's drawCircle flag is set, the
 * target is first cut to a centred circle with a transparent surround.
 */
package com.dralator.nemopix.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.widget.ImageView;

import com.dralator.nemopix.BitmapFilterTask;

class ThumbnailUpdater implements Runnable {

	final ThumbnailCallback callback;
	private final BitmapFilterTask filterTask;
	
	ThumbnailUpdater(ThumbnailCallback callback, BitmapFilterTask task) {
		this.callback = callback;
		this.filterTask = task;
	}

	@Override
	public void run() {

		ImageView imageView = (ImageView)filterTask.getTag();
		
		synchronized (filterTask.getTarget()) {
			if (callback.adapter.grid.drawCircle) {
				Bitmap circleThumb = Bitmap.createBitmap(filterTask.getTarget().getWidth(), filterTask.getTarget().getHeight(), filterTask.getTarget().getConfig());
				Canvas c = new Canvas(circleThumb);
				c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				Paint p = new Paint();
				p.setColor(Color.WHITE);
				int shortSide = Math.min(circleThumb.getWidth(), circleThumb.getHeight());
				// The circle's radius is 0.4 of the shorter side: for a 100 by 80 thumbnail, it is
				// 32 pixels, centred at 50,40.
				c.drawCircle(circleThumb.getWidth()/2, circleThumb.getHeight()/2, shortSide * 0.4f, p);
				// SRC_IN keeps the filtered pixels only where the white circle was drawn, leaving
				// the rest transparent.
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				if(!filterTask.getTarget().isRecycled()) {
					c.drawBitmap(filterTask.getTarget(), 0, 0, p);
				} else {
					Log.d("PHOTO", " Filter Bitmap recycled!!!");
				}
				// The circle goes back into the target, so the adapter's cached slot holds it.
				Canvas t = new Canvas(filterTask.getTarget());
				t.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				t.drawBitmap(circleThumb, 0, 0, null);
				circleThumb.recycle();
				imageView.setImageBitmap(filterTask.getTarget());
			}
			else {
				imageView.setImageBitmap(filterTask.getTarget());
			}
		}
		
	}
}
