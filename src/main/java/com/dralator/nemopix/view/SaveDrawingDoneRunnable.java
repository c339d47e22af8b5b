/*
 * Posted to the UI thread after a drawing has been shared, to dismiss the activity's overlay.
 */
package com.dralator.nemopix.view;

class SaveDrawingDoneRunnable implements Runnable {
	final SaveDrawingRunnable task;

	SaveDrawingDoneRunnable(SaveDrawingRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.dismissOverlay();
	}
}
