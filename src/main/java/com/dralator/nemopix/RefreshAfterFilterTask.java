/*
 * UI-thread task posted by ApplyFilterTask that redraws the canvas and hides the popup dialog.
 */
package com.dralator.nemopix;

class RefreshAfterFilterTask implements Runnable{

	final ApplyFilterTask owner;
	RefreshAfterFilterTask(ApplyFilterTask owner){
		this.owner=owner;
	}
	
	public void run() {
		owner.owner.owner.activity.canvasView.invalidate();
		owner.owner.owner.activity.panelController.hidePopupDialog();
		
	}
	
	
	
}
