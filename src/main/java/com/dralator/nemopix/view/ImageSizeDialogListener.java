/*
 * Saves the picked image size to preferences, then reloads the activity's size setting.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ImageSizeDialogListener implements DialogInterface.OnClickListener {
		
	
	final private SettingClickListener parent;
	ImageSizeDialogListener(SettingClickListener parent){
		super();
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Maps the list index to a size: 0 is 800, 1 is 1024 and 2 is 1920. Any other index keeps
		// the current size, which is still saved.
		switch (which) {
		case 0:
			parent.activity.imageSize = 800;
			break;
		case 1:
			parent.activity.imageSize = 1024;
			break;
		case 2:
			parent.activity.imageSize = 1920;
			break;
		}
		SharedPreferences.Editor edit = parent.activity.prefs.edit();
		edit.putInt("ImageSize", parent.activity.imageSize);
		edit.commit();

		parent.activity.loadImageSizeSetting();
		dialog.dismiss();
	}
}
