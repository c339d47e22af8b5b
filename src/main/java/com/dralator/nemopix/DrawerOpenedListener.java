/*
 * Enters menu mode when a sliding drawer opens and, if asked, limits the canvas height to the
 * bottom of the drawer's handle before refitting the image.
 */
package com.dralator.nemopix;

import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

class DrawerOpenedListener implements SlidingDrawer.OnDrawerOpenListener{

	final GPhotoAppActivity activity;
	private final boolean resizeCanvas;
	private final int drawerId;
	DrawerOpenedListener(GPhotoAppActivity activity,int drawerId,boolean resizeCanvas){
		this.activity=activity;
		this.drawerId=drawerId;
		this.resizeCanvas=resizeCanvas;
	}
	
	public void onDrawerOpened() {
		SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(drawerId);
        
		activity.panelController.enterMenuMode();
        
        if(resizeCanvas){
	        // canvas ends where the drawer's handle ends
	        int drawerHeight =drawer.getTop();
	        // Example: drawer top 800 plus a handle 60 high gives a canvas 860 pixels tall.
	        drawerHeight=drawerHeight+drawer.getHandle().getHeight();
	        
	        activity.canvasView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,drawerHeight));
	        // Refit after the size change so the image matches the new bounds.
	        activity.canvasView.fitToView();
        }
        
	}

	
}
