/*
 * Dialog button handler that sets the canvas's scratch filter from the selected filter type, then
 * dismisses the dialog.
 */
package com.dralator.nemopix;

import android.content.DialogInterface;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

class ApplyScratchFilterDialogListener implements android.content.DialogInterface. OnClickListener{

	final MainMenuClickListener owner;
	private final FilterType[] filterTypes;
	ApplyScratchFilterDialogListener(MainMenuClickListener owner,FilterType[] types){
			this.owner=owner;
			this.filterTypes=types;
	}

	public void onClick(DialogInterface checkDlg, int which) {
		// Skips on -1, the no-selection value; any other index must fall within filterTypes.
		if(GPhotoAppActivity.selectedFilter !=-1){
		owner.activity.canvasView.setScratchFilter(FilterFactory.createFilter(filterTypes[GPhotoAppActivity.selectedFilter],owner.activity));
		}
		// The dialog is dismissed whether or not a filter was set.
		checkDlg.dismiss();
		
	}
	
}
