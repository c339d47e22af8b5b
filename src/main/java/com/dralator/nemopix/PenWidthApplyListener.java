/*
 * Apply in the pen width popup copies the preview's width onto the canvas and closes the popup.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.PopupWindow;

import com.dralator.nemopix.view.PenPreView;

class PenWidthApplyListener implements View.OnClickListener {
	private final PopupWindow popup;
	private final PenPreView penPreView;
	
	PenWidthApplyListener(MainMenuClickListener menu, PenPreView prev, PopupWindow popup) {
		this.menu = menu;
		this.penPreView = prev;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		// The preview holds the width last set from the seek bar, so that is the value the canvas
		// gets.
		menu.activity.canvasView.setPenWidth(penPreView.getPenWidth());
		popup.dismiss();
	}
	
	final MainMenuClickListener menu;
}
