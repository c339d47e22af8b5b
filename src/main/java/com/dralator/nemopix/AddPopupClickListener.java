/*
 * Tapping the add popup's own background hides the input popups through the activity's panel
 * controller.
 */
package com.dralator.nemopix;

import android.view.View;

class AddPopupClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		menu.activity.panelController.hideInputPopups();
	}

	final MainMenuClickListener menu;
	AddPopupClickListener(MainMenuClickListener menu) {
		this.menu = menu;
	}
}
