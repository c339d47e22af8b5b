/*
 * Hides a view once its animation ends; start and repeat events are ignored.
 */
package com.dralator.nemopix.view;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
	final GFrameActivity activity;
	private final View view;

	HideViewAnimationListener(GFrameActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing detaches the finished animation, so any end state it held no longer applies
		// once the view is hidden.
		view.clearAnimation();
		view.setVisibility(View.INVISIBLE);
	}
}
