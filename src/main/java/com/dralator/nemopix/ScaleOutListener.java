/*
 * Chains one animation through the controller's hideQueue: when an animation ends, the finished
 * view gets the stored visibility, then the next queued view runs the same resource with this
 * listener, until an empty queue resets every setting.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ScaleOutListener extends ViewAnimationListener {

	final EditMenuController owner;

	ScaleOutListener(EditMenuController controller) {
		super(controller);
		this.owner = controller;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (view != null) {
			view.setVisibility(visibility);
			view.clearAnimation();
		}
		view = null;
		if (owner.hideQueue.size() == 0) {
			resetAnim();
		} else {
			view = (View) owner.hideQueue.remove(0);
			if (view != null) {
				view.clearAnimation();
				Animation t = AnimationUtils.loadAnimation(view.getContext(),
						animRes);
				// A duration of zero keeps the length defined in the animation resource.
				if (duration > 0)
					t.setDuration(duration);
				view.setAnimation(t);
				t.start();
				t.setAnimationListener(this);
			}
		}
	}
}
