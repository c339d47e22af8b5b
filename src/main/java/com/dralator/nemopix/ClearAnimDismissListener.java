/*
 * Click handler that stops the clicked view's animation and asks the controller to close the
 * rotate menu.
 */
package com.dralator.nemopix;

import android.view.View;

class ClearAnimDismissListener implements View.OnClickListener {
	final EditMenuController owner;

	ClearAnimDismissListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		v.clearAnimation();
		owner.closeRotateMenu();
	}
}
