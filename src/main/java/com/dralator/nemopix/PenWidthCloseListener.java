/*
 * Set on the width popup's root view, so a tap on its background closes the popup with no other
 * change.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.PopupWindow;

class PenWidthCloseListener implements View.OnClickListener {
	private final PopupWindow popup;
	PenWidthCloseListener(MainMenuClickListener menu, PopupWindow popup) { this.menu = menu; this.popup = popup; }
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
	final MainMenuClickListener menu;
}
