/*
 * Dialog button handler that closes the dialog it was pressed in, whichever button triggered it.
 */
package com.dralator.nemopix;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final VinetteColorClickListener listener;

	DialogDismissListener(VinetteColorClickListener parent) {
		this.listener = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
