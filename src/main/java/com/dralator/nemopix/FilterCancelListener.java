package com.dralator.nemopix;

import android.content.DialogInterface;

/**
 * The dialog's No button clears selectedFilter to -1 and closes the dialog.
 */
class FilterCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int id) {
		GPhotoAppActivity.selectedFilter = -1;
		dialog.dismiss();
	}

	final MainMenuClickListener menu;
	FilterCancelListener(MainMenuClickListener menu) {
		this.menu = menu;
	}
}
