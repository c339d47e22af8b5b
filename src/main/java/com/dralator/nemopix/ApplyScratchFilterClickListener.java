/*
 * Click handler that sets the canvas's scratch filter to a new filter built from the type at the
 * activity-wide selected index.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

class ApplyScratchFilterClickListener implements View.OnClickListener{

	private final FilterType[] filterTypes;
	final MainMenuClickListener owner;
	ApplyScratchFilterClickListener(MainMenuClickListener owner,FilterType[] filterTypes){
		this.owner=owner;
		this.filterTypes=filterTypes;
	}

	public void onClick(View v) {
		// -1 is the no-selection value stored by the clear handler, so nothing is set then.
		if(GPhotoAppActivity.selectedFilter !=-1){
		owner.activity.canvasView.setScratchFilter(FilterFactory.createFilter(filterTypes[GPhotoAppActivity.selectedFilter],owner.activity));
		}
		
	}

	
}
