package com.dralator.nemopix;

import com.dralator.imagesdk.blend.BitmapUtils;

/**
 * Shares the composed picture (image and objects) with other apps, then hides the progress
 * message on the UI thread.
 */
class ShareImageTask implements Runnable {

	final MainMenuClickListener owner;

	ShareImageTask(MainMenuClickListener owner) {
		this.owner = owner;
	}

	public void run() {
		BitmapUtils.shareBitmap(owner.activity, owner.activity.canvasView.composeObjects());
		owner.activity.runOnUiThread(new DismissProgressAfterEditTask(this));
		owner.activity.canvasView.clearComposedBitmap();
	}
}
