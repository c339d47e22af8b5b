/*
 * Handles the font color dialog's Cancel button by dismissing it, leaving the swatch, its tag and
 * the listener untouched.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class FontColorCancelListener implements DialogInterface.OnClickListener{
	final private ColorParentClickListener owner;
	FontColorCancelListener(ColorParentClickListener owner){
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
}
