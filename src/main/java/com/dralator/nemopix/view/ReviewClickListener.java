/*
 * Dialog button handler that opens this app's store page with an ACTION_VIEW intent built from its
 * package name, then dismisses the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page so the user can review it.
 */
class ReviewClickListener implements DialogInterface.OnClickListener {
	final ReviewDialogRunnable owner;

	ReviewClickListener(ReviewDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the owner's task.
		GFrameActivity activity = owner.task.activity;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		dialog.dismiss();
	}
}
