/*
 * Handles the text background color dialog's Cancel button by dismissing it, leaving the swatch
 * and its stored color unchanged.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class TextBgColorCancelListener implements android.content.DialogInterface.OnClickListener {
	final private BgColorParentClickListener owner;
	TextBgColorCancelListener(BgColorParentClickListener owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
}
