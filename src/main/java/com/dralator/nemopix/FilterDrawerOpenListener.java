/*
 * Runs when the filter drawer opens. It shortens the canvas so it ends at the bottom of the drawer
 * handle, enters menu mode, hides the layer buttons and refits the image to the smaller area.
 */
package com.dralator.nemopix;

import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class FilterDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final GPhotoAppActivity activity; 
	
	FilterDrawerOpenListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onDrawerOpened() {
		SlidingDrawer filterdrawer = (SlidingDrawer) activity
				.findViewById(R.id.filterdrawer);

		// Canvas ends at the bottom of the drawer handle
		activity.canvasView
				.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						filterdrawer.getTop()
								+ filterdrawer.findViewById(R.id.fhandle)
										.getHeight()));
		
		activity.panelController.enterMenuMode();
		activity.panelController.hideLayerButtons();
		// Refitting follows the resize so the image scales to the reduced canvas height.
		activity.canvasView.fitToView();
	}
}
