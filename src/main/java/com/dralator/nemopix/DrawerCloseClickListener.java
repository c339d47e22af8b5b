package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Apply of the light-leak drawer: keeps the chosen leak (the next pick adds another) and closes
 * the drawer.
 */
class DrawerCloseClickListener implements View.OnClickListener {

	final GPhotoAppActivity activity;
	private final SlidingDrawer drawer;

	DrawerCloseClickListener(GPhotoAppActivity activity, SlidingDrawer drawer) {
		this.activity = activity;
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		activity.canvasView.clearLastObject();
		drawer.animateClose();
	}
}
