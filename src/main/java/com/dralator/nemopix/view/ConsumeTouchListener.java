/*
 * Returns true for every touch event, marking it consumed so the view's own touch handling does
 * not run.
 */
package com.dralator.nemopix.view;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final GFrameActivity activity;

	ConsumeTouchListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
