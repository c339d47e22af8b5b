/*
 * Sizes the filter, sticker and overlay drawers from the screen size, running on the UI thread
 * through ScheduleLayoutRunnable. It enables saving first. It then stops with a toast when the
 * canvas has no original bitmap, and otherwise gives the filter list and all three drawers half
 * the screen height.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.dralator.nemo.R;

class LayoutFilterDrawerRunnable implements Runnable {

	final ScheduleLayoutRunnable parent;
	
	LayoutFilterDrawerRunnable(ScheduleLayoutRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.enableSaveButton();

		SlidingDrawer filterdrawer = (SlidingDrawer) parent.activity
				.findViewById(R.id.filterdrawer);

		int width = parent.activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int height = parent.activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		Bitmap buf = parent.activity.canvasView.getOrgBitmap();
		
		// Without this check, the aspect ratio below would dereference a null bitmap.
		if(buf==null){
			Toast.makeText(parent.activity.getApplicationContext(), "This image is not working.", Toast.LENGTH_LONG).show();
			return;
		}
		
		int widthdiv = 4;
		if (buf.getWidth() > buf.getHeight()) {
			widthdiv = 3;
		}
		// A quarter of the screen width (or a third for landscape images) is scaled by the image
		// aspect ratio. For example, a 720-wide screen with a 1000x500 image gives 720/3=240, then
		// 240*500/1000=120.
		int previewHeight = (width / widthdiv) * buf.getHeight() / buf.getWidth();

		// The handle height is measured as the drawer height minus the filter list height, before
		// the list is resized.
		int handleH = filterdrawer.getHeight()
				- filterdrawer.findViewById(R.id.filters).getHeight();
		filterdrawer.findViewById(R.id.filters).setLayoutParams(
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						(int) (height / 2f)));

		if (widthdiv == 4) {
			filterdrawer.getLayoutParams().height = handleH
					+ (int) (previewHeight * 1.5f);
		} else {
			filterdrawer.getLayoutParams().height = handleH
					+ (int) (previewHeight * 3.2f);
		}
		// The final drawer height is half the screen height, for example 640 on a 1280-pixel-tall
		// display, and the sticker and overlay drawers copy it.
		filterdrawer.getLayoutParams().height = (int) (height / 2);
		parent.activity.findViewById(R.id.stickerdrawer).getLayoutParams().height = filterdrawer
				.getLayoutParams().height;
		parent.activity.findViewById(R.id.overlaydrawer).getLayoutParams().height = filterdrawer
				.getLayoutParams().height;
	}

}
