/*
 * Posted to the UI thread after a frame has been saved, to dismiss the activity's overlay.
 */
package com.dralator.nemopix.view;

class SaveFrameDoneRunnable implements Runnable {
	final SaveFrameRunnable task;

	SaveFrameDoneRunnable(SaveFrameRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.dismissOverlay();
	}
}
