/*
 * Click handler that closes the vinette menu: it stops the button's animation, calls resetFilter
 * on the activity, hides the vinette_menu view and leaves menu mode.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;

class VinetteMenuClickListener implements View.OnClickListener {
	final EditMenuController owner;

	VinetteMenuClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		v.clearAnimation();
		owner.activity.resetFilter();
		owner.hideMenu(owner.rootView.findViewById(R.id.vinette_menu));
		owner.leaveMenuMode();
	}
}
