/*
 * The color picker's Cancel button only dismisses the dialog, so pen color, swatch and draw mode
 * stay as they were.
 */
package com.dralator.nemopix;

import android.content.DialogInterface;

class ColorPickCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	final MainMenuClickListener menu;
	ColorPickCancelListener(MainMenuClickListener menu) {
		this.menu = menu;
	}
}
