/*
 * Runs when the filter drawer closes. It lets the canvas fill its parent again, hides the drawer,
 * ends menu mode, refits the image and asks the activity to confirm applying the modification.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class FilterDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final GPhotoAppActivity activity;
	
	FilterDrawerCloseListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerClosed() {
		activity.canvasView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		((SlidingDrawer) activity.findViewById(R.id.filterdrawer)).setVisibility(View.INVISIBLE);
		
		activity.panelController.leaveMenuMode();
		activity.canvasView.fitToView();
		// Confirmation comes last, after the canvas layout and fit have been restored.
		activity.confirmApplyModification();
	}

}
