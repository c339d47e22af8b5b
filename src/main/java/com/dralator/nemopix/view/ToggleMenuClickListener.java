/*
 * Click handler that dismisses the activity's overlay whenever its view is clicked.
 */
package com.dralator.nemopix.view;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
	final GFrameActivity activity;

	ToggleMenuClickListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissOverlay();
	}
}
