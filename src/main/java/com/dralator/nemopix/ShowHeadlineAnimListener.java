/*
 * Animation listener that, at the end of an animation, clears the headline's animation and makes
 * it visible, finding the headline through the controller on each call.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

import com.dralator.nemo.R;

class ShowHeadlineAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;

	ShowHeadlineAnimListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onAnimationEnd(Animation animation) {
		owner.findView(R.id.headline).clearAnimation();
		owner.findView(R.id.headline).setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
