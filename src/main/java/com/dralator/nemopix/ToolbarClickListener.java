package com.dralator.nemopix;

import android.view.View;

/**
 * Any click on the view it is attached to closes the popup dialog.
 */
class ToolbarClickListener implements View.OnClickListener {

	final GPhotoAppActivity activity;

	ToolbarClickListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.panelController.hidePopupDialog();
	}

}
