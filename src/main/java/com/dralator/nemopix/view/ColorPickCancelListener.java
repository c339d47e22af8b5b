/*
 * Negative-button handler for the color picker dialog: it only dismisses the dialog and leaves the
 * pen color unchanged.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class ColorPickCancelListener implements DialogInterface.OnClickListener {
	final ColorPickClickListener parent;

	ColorPickCancelListener(ColorPickClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int idx) {
		dialog.dismiss();
	}
}
