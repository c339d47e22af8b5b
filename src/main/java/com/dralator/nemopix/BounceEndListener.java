/*
 * Animation listener that, once an animation finishes, makes its target view visible and clears
 * the animation so the view no longer holds it.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

class BounceEndListener implements Animation.AnimationListener {
	private final View view;

	BounceEndListener(View mview) {
		this.view = mview;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.VISIBLE);
		view.clearAnimation();
	}
}
