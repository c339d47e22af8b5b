/*
 * Posted to the UI thread after a filter has run, to dismiss the activity's overlay.
 */
package com.dralator.nemopix.view;

class FilterFinishRunnable implements Runnable {
	final FilterRunnable task;

	FilterFinishRunnable(FilterRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.parent.activity.dismissOverlay();
	}
}
