/*
 * Click handler that finishes the given activity, closing the screen it belongs to.
 */
package com.dralator.nemopix.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GFrameActivity activity;

	CloseClickListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
