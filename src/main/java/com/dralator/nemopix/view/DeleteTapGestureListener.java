/*
 * Turns a confirmed single tap on the canvas view into a yes/no dialog that asks whether to
 * delete. Yes goes to DeleteConfirmListener and No goes to DeleteCancelListener.
 */
package com.dralator.nemopix.view;

import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralator.nemo.R;

class DeleteTapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoCanvasView view;

	DeleteTapGestureListener(PhotoCanvasView view) {
		this.view = view;
	}

	/**
	 * The dialog appears on every confirmed single tap, whatever was tapped; the tap result itself
	 * is left to the default handling.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		// setCancelable(false) keeps back presses from closing the dialog, so the user must choose
		// one of the two buttons.
		builder.setMessage(R.string.Do_you_want_delete).setCancelable(false).setPositiveButton(R.string.Yes, new DeleteConfirmListener(this)).setNegativeButton(R.string.No, new DeleteCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}
}
