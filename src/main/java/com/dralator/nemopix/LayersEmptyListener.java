/*
 * Completion callback that checks the canvas once an action finishes. When no layers remain, it
 * hides the layer buttons, leaves menu mode and closes whichever drawer is open.
 */
package com.dralator.nemopix;

import com.dralator.nemopix.view.ActionCallback;

class LayersEmptyListener implements ActionCallback {

	final GPhotoAppActivity activity;
	
	LayersEmptyListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete() {
		if (activity.canvasView.getChildList().size() == 0) {
			activity.panelController.hideLayerButtons();
			activity.panelController.leaveMenuMode();			
			activity.closeOpenDrawer();			
		}
		
	}

}
