/*
 * Animation listener that, at the end of an animation, looks up the stored view id under the
 * controller's root view, drops that view's animation and sets it invisible, still taking its
 * layout space.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

class HideViewByIdAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;
	private final int viewId;

	HideViewByIdAnimListener(EditMenuController controller, int viewId) {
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
