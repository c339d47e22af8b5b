/*
 * Animation listener that hides the headline view at the end of an animation: it clears the
 * headline's animation first, then sets it invisible, looking it up through the controller each
 * time.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

import com.dralator.nemo.R;

class HideHeadlineAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;

	HideHeadlineAnimListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onAnimationEnd(Animation animation) {
		owner.findView(R.id.headline).clearAnimation();
		owner.findView(R.id.headline).setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
