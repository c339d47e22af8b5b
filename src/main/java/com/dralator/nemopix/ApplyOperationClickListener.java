/*
 * Click handler that hides the input popups, then opens the sticker drawer through the owner's
 * activity.
 */
package com.dralator.nemopix;

import android.view.View;

class ApplyOperationClickListener implements View.OnClickListener{

	final MainMenuClickListener owner;
	ApplyOperationClickListener(MainMenuClickListener owner){
			this.owner=owner;
	}
	public void onClick(View v) {
		owner.activity.panelController.hideInputPopups();
       
    	owner.activity.showStickerDrawer();
		
		
		
	}

	
	
}
