package com.dralator.nemopix;

/**
 * Hides the progress indicator. It touches views, so it must run on the UI thread.
 */
class DismissProgressAfterEditTask implements Runnable{

	final EditTask owner;
	DismissProgressAfterEditTask(EditTask owner){
		this.owner=owner;
	}
	
	public void run() {
		owner.owner.activity.panelController.hideProgress();
	}

	
	
	
}
