/*
 * Hides a view once its animation finishes. The start and repeat callbacks do nothing.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndHider implements Animation.AnimationListener {

	private final View view;
	
	AnimationEndHider(View view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        // Clearing the animation after hiding leaves the view with no animation attached.
        view.clearAnimation();
	}

	@Override
	public void onAnimationStart(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}

}
