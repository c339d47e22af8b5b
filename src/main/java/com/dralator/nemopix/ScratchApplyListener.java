/*
 * Apply in the scratch popup ends scratch editing and keeps the result: the canvas gets full size
 * back, scratch mode goes off, the popup closes, menu mode ends and the activity commits the
 * filter.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

class ScratchApplyListener implements View.OnClickListener {
	private final PopupWindow popup;

	ScratchApplyListener(MainMenuClickListener menu, PopupWindow popup) {
		this.menu = menu;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// Undoes the height cut made when the scratch popup opened.
		menu.activity.canvasView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		menu.activity.canvasView.setScratchMode(false);
		popup.dismiss();
		menu.activity.panelController.leaveMenuMode();
		menu.activity.commitFilter();
	}

	final MainMenuClickListener menu;
}
