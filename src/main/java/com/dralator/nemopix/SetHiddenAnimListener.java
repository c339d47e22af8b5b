/*
 * Animation listener that, when its animation finishes, finds the view with the stored id under
 * the controller's root view, stops its animation and leaves it invisible but still in the layout.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

class SetHiddenAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;
	private final int viewId;

	SetHiddenAnimListener(EditMenuController controller, int viewId) {
		this.owner = controller;
		this.viewId = viewId;
	}

	public void onAnimationEnd(Animation animation) {
		View target = owner.rootView.findViewById(viewId);
		target.clearAnimation();
		target.setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
