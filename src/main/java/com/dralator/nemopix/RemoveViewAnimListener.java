package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class RemoveViewAnimListener implements Animation.AnimationListener {
	final EditMenuController owner;
	private final View view;
	private final RelativeLayout layout;

	RemoveViewAnimListener(EditMenuController controller, View relativeLayout, RelativeLayout rightmenu2) {
		this.owner = controller;
		this.view = relativeLayout;
		this.layout = rightmenu2;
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
