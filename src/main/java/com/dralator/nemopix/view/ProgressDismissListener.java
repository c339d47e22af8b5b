/*
 * Filter-task callback that closes the given progress dialog when a BitmapFilterTask reports that
 * it is done.
 */
package com.dralator.nemopix.view;

import android.app.ProgressDialog;

import com.dralator.nemopix.BitmapFilterTask;
import com.dralator.nemopix.FilterTaskCallback;

class ProgressDismissListener implements FilterTaskCallback {
	final PhotoCanvasView view;
	private final ProgressDialog dialog;

	ProgressDismissListener(PhotoCanvasView view, ProgressDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onFilterDone(BitmapFilterTask task) {
		// The finished task itself is not inspected.
		dialog.dismiss();
	}
}
