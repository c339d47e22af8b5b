/*
 * Touch listener that sets the canvas drawOrg flag while a finger is down and clears it on lift,
 * redrawing after each change so the switch shows at once.
 */
package com.dralator.nemopix;

import android.view.MotionEvent;
import android.view.View;

class DrawOrgTouchListener implements View.OnTouchListener {
	final EditMenuController owner;

	DrawOrgTouchListener(EditMenuController controller) {
		this.owner = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.canvas.setDrawOrg(true);
			owner.canvas.invalidate();
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			owner.canvas.setDrawOrg(false);
			owner.canvas.invalidate();
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
