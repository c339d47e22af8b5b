package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Cancel of the light-leak drawer: removes the leak picked in it and closes the drawer.
 */
class DrawerRefreshClickListener implements View.OnClickListener {

	final GPhotoAppActivity activity;
	private final SlidingDrawer drawer;

	DrawerRefreshClickListener(GPhotoAppActivity activity, SlidingDrawer drawer) {
		this.activity = activity;
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		activity.canvasView.removeLastObject();
		activity.refreshLayerList();
		activity.canvasView.invalidate();
		drawer.animateClose();
	}
}
