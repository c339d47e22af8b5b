/*
 * Tells the activity about a screen touch on each first-finger press-down and consumes only those
 * events; other actions return false and pass on.
 */
package com.dralator.nemopix.view;

import android.view.MotionEvent;
import android.view.View;

class TouchDownListener implements View.OnTouchListener {
	final GFrameActivity activity;

	TouchDownListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean retval = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.onScreenTouched();
			retval = true;
		}
		return retval;
	}
}
