/*
 * Negative-button handler for the delete confirmation; it does nothing, so the selected object
 * stays on the canvas.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteTapGestureListener parent;

	DeleteCancelListener(DeleteTapGestureListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}
}
