package com.dralator.nemopix;

import android.content.Intent;
import android.view.View;

/**
 * Hides the add popup and asks the system picture picker for a picture to add as a layer; the
 * activity's onActivityResult decodes it.
 */
class InputImageClickListener implements View.OnClickListener {

	final MainMenuClickListener owner;

	InputImageClickListener(MainMenuClickListener owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.activity.panelController.hideInputPopups();
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		owner.activity.startActivityForResult(pick, owner.activity.imageRequestCode);
	}
}
