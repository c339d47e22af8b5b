/*
 * Base animation listener holding the settings a queued animation uses: target view, final
 * visibility, duration and animation resource. Its callbacks do nothing, so subclasses supply the
 * behaviour, and resetAnim puts every setting back to its default.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

import com.dralator.nemo.R;

class ViewAnimationListener implements Animation.AnimationListener {
	final EditMenuController owner;
	protected View view;
	protected int visibility;
	/**
	 * Zero means the animation keeps the duration from its resource.
	 */
	protected int duration;
	protected int animRes = R.anim.btn_scale_bounce;

	ViewAnimationListener(EditMenuController controller) {
		this.owner = controller;
		visibility = View.VISIBLE;
		duration = 0;
	}

	public void resetAnim() {
		animRes = R.anim.btn_scale_bounce;
		view = null;
		visibility = View.VISIBLE;
		duration = 0;
	}

	public void setAnimRes(int res) {
		animRes = res;
	}

	public void setTargetView(View v) {
		view = v;
	}

	public void setVisibility(int v) {
		visibility = v;
	}

	public void setDuration(int dur) {
		duration = dur;
	}

	public void onAnimationStart(Animation a) {
	}

	public void onAnimationRepeat(Animation a) {
	}

	public void onAnimationEnd(Animation a) {
	}

}
