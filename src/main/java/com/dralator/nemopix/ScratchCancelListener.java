/*
 * Cancel in the scratch popup mirrors Apply but calls resetFilter instead of commitFilter, and
 * does so before scratch mode is turned off.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

class ScratchCancelListener implements View.OnClickListener {
	private final PopupWindow popup;

	ScratchCancelListener(MainMenuClickListener menu, PopupWindow popup) {
		this.menu = menu;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// Restores the full-size canvas that was shrunk when the popup opened.
		menu.activity.canvasView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		menu.activity.resetFilter();
		menu.activity.canvasView.setScratchMode(false);
		popup.dismiss();
		menu.activity.panelController.leaveMenuMode();
	}

	final MainMenuClickListener menu;
}
