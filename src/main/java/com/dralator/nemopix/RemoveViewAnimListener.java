/*
 * Animation listener that, at the end of an animation, clears the given view's animation, detaches
 * it from its RelativeLayout and then hides the layout itself, so neither the child nor its
 * container still shows.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class RemoveViewAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;
	private final View view;
	private final RelativeLayout layout;

	RemoveViewAnimListener(EditMenuController controller, View view, RelativeLayout layout) {
		this.owner = controller;
		this.view = view;
		this.layout = layout;
	}

	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		layout.removeView(view);
		layout.setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
