/*
 * When an animation ends, removes the animated view from the top layout and hides that layout;
 * start and repeat events are ignored.
 */
package com.dralator.nemopix.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class RemoveViewAnimationListener implements Animation.AnimationListener {
	final GFrameActivity activity;
	private final View v;
	private final RelativeLayout topLayout;

	RemoveViewAnimationListener(GFrameActivity activity, View v, RelativeLayout topLayout) {
		this.activity = activity;
		this.v = v;
		this.topLayout = topLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The animation is cleared first, so it is no longer attached when the view leaves the
		// layout.
		v.clearAnimation();
		topLayout.removeView(v);
		// The whole layout is hidden, not just emptied, even if it still holds other children.
		topLayout.setVisibility(View.INVISIBLE);
	}
}
