/*
 * Applies a named native filter and meant to run off the UI thread, since it posts its result back
 * with runOnUiThread. It builds the filter from the name, passes it the source bitmap and the
 * canvas image, hands the result to ApplyBitmapTask and dismisses the progress dialog.
 */
package com.dralator.nemopix;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;

class FilterTask implements Runnable {

	final GPhotoAppActivity activity;
	
	private final String filterName;
	private final ProgressDialog progressDialog;
	private final Bitmap sourceBitmap;

	FilterTask(GPhotoAppActivity activity, String filterName, Bitmap sourceBitmap, ProgressDialog progressDialog) {
		this.activity = activity;
		this.filterName = filterName;
		this.sourceBitmap = sourceBitmap;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		Bitmap buf = activity.canvasView.getImage();
		// valueOf throws IllegalArgumentException unless filterName exactly matches a FilterType
		// constant name.
		Bitmap applied = FilterFactory.createFilter(
				NativeFilter.FilterType.valueOf(this.filterName),activity)
				.filter(sourceBitmap, buf);
		
		activity.runOnUiThread(new ApplyBitmapTask(this, applied));
		
		progressDialog.dismiss();

	}

}
