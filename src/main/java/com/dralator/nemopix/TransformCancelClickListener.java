/*
 * Closes the rotate menu without applying any transform, after stopping the button's animation.
 */
package com.dralator.nemopix;

import android.view.View;

class TransformCancelClickListener implements View.OnClickListener {
	final EditMenuController owner;

	TransformCancelClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		v.clearAnimation();
		owner.closeRotateMenu();
	}
}
