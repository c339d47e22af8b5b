/*
 * Click handler that ends the activity by calling finish on it.
 */
package com.dralator.nemopix;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

	final GPhotoAppActivity activity;

	FinishActivityClickListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
