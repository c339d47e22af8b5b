/*
 * Button handler that resets the activity's current filter and then animates the given sliding
 * drawer closed.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

class AdjustmentCancelClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final GPhotoAppActivity activity;
	AdjustmentCancelClickListener(GPhotoAppActivity activity,SlidingDrawer d){
		this.activity=activity;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		// Reset comes before the close animation begins.
		activity.resetFilter();
		drawer.animateClose();
	}

	
	
}
