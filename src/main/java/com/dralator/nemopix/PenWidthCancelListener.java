/*
 * Cancel in the pen width popup only closes it; widths already sent to the canvas by the seek
 * listener remain.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.PopupWindow;

class PenWidthCancelListener implements View.OnClickListener {

	private final PopupWindow popup;

	PenWidthCancelListener(MainMenuClickListener menu, PopupWindow popup){this.menu = menu; this.popup = popup;}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
	final MainMenuClickListener menu;
}
