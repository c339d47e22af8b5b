package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Shares a text with the app's name and its store link through any app that accepts plain text.
 */
class ShareToFriendClickListener implements DialogInterface.OnClickListener {
	final ReviewDialogRunnable owner;

	ShareToFriendClickListener(ReviewDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GFrameActivity activity = owner.task.activity;
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, "[" + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "] - "
				+ "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		share.setType("text/plain");
		activity.startActivity(share);
		dialog.dismiss();
	}
}
