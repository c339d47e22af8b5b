/*
 * UI-thread task, posted by SaveImageTask after an external save, that hides the activity's popup
 * dialog.
 */
package com.dralator.nemopix;

class DismissProgressAfterSaveTask implements Runnable{

	final SaveImageTask owner;
	DismissProgressAfterSaveTask(SaveImageTask owner){
		this.owner=owner;
	}
	
	public void run() {
		owner.owner.activity.panelController.hidePopupDialog();
	}

	
	
	
}
