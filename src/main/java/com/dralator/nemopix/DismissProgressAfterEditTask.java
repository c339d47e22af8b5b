/*
 * UI-thread task that hides the activity's popup dialog, reached through its owning share task.
 */
package com.dralator.nemopix;

class DismissProgressAfterEditTask implements Runnable{

	final ShareImageTask owner;
	DismissProgressAfterEditTask(ShareImageTask owner){
		this.owner=owner;
	}
	
	public void run() {
		owner.owner.activity.panelController.hidePopupDialog();
	}

	
	
	
}
