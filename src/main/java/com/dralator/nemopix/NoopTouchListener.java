/*
 * Touch listener that consumes every touch event and does nothing, so touches never reach the
 * view's own handling.
 */
package com.dralator.nemopix;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
	final EditMenuController owner;

	NoopTouchListener(EditMenuController controller) {
		this.owner = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
