/*
 * When the drawer opens, switches the panel into menu mode, hides the layer buttons, and shrinks
 * the canvas to the drawer's top edge plus its handle height, then refits the image.
 */
package com.dralator.nemopix;

import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final GPhotoAppActivity activity;

    DrawerOpenListener(GPhotoAppActivity activity, SlidingDrawer d) {
        this.activity = activity;
        drawer = d;
    }

    private final SlidingDrawer drawer;

    public void onDrawerOpened() {
        activity.panelController.enterMenuMode();
        activity.panelController.hideLayerButtons();
        // For example, a drawer top of 800 px and a handle of 60 px give a canvas height of 860
        // px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, drawer.getTop() + drawer.getHandle().getHeight());
        activity.canvasView.setLayoutParams(params);
        activity.canvasView.fitToView();
    }
}
