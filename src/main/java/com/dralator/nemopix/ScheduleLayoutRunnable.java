/*
 * Posts the filter drawer layout work to the activity's UI thread, whatever thread this itself
 * runs on.
 */
package com.dralator.nemopix;

class ScheduleLayoutRunnable implements Runnable {

	final GPhotoAppActivity activity;
	
	ScheduleLayoutRunnable(GPhotoAppActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void run() {
		activity.runOnUiThread(new LayoutFilterDrawerRunnable(this));
	}

}
