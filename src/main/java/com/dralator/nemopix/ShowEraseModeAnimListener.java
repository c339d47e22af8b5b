/*
 * Animation listener that reveals the erase-mode view when an animation ends, setting it visible
 * and then clearing its animation; the view is found through the activity, not the controller's
 * root view.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

import com.dralator.nemo.R;

class ShowEraseModeAnimListener implements Animation.AnimationListener {

	final EditMenuController owner;

	ShowEraseModeAnimListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onAnimationEnd(Animation animation) {
		owner.activity.findViewById(R.id.erasemode).setVisibility(View.VISIBLE);
		owner.activity.findViewById(R.id.erasemode).clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
