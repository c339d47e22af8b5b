/*
 * Click handler that hides the input popups, then opens the overlay drawer through the owner's
 * activity.
 */
package com.dralator.nemopix;

import android.view.View;

class ApplyOperationAltClickListener implements View.OnClickListener{

	final MainMenuClickListener owner;
	ApplyOperationAltClickListener(MainMenuClickListener owner){
			this.owner=owner;
	}
	public void onClick(View v) {
		owner.activity.panelController.hideInputPopups();
		owner.activity.showOverlayDrawer();
		
		
	}

	
}
