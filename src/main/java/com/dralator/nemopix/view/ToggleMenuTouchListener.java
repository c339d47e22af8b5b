/*
 * Dismisses the activity's overlay on every touch event of any kind, including moves and lifts,
 * and consumes it so the view's own handling does not run.
 */
package com.dralator.nemopix.view;

import android.view.MotionEvent;
import android.view.View;

class ToggleMenuTouchListener implements View.OnTouchListener {
	final GFrameActivity activity;

	ToggleMenuTouchListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissOverlay();
		return true;
	}
}
