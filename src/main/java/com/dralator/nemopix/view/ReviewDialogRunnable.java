/*
 * Shows a dialog with a Review button and a share-to-friend button, built on the activity of the
 * SaveFrameRunnable that posted it to the UI thread.
 */
package com.dralator.nemopix.view;

import android.app.AlertDialog;

import com.dralator.nemo.R;

class ReviewDialogRunnable implements Runnable {
	final SaveFrameRunnable task;

	ReviewDialogRunnable(SaveFrameRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
		builder.setPositiveButton(R.string.Review, new ReviewClickListener(this));
		builder.setNeutralButton(R.string.ShareToFriend, new ShareToFriendClickListener(this));
		// Without cancel, back presses cannot close the dialog, so it closes through one of its
		// two buttons.
		builder.setCancelable(false);
		AlertDialog review = builder.create();
		review.show();
	}
}
