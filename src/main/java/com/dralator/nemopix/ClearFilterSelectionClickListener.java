/*
 * Click handler that clears the shared filter selection by storing -1, which the scratch-filter
 * handlers skip.
 */
package com.dralator.nemopix;

import android.view.View;

class ClearFilterSelectionClickListener  implements View.OnClickListener{

	final MainMenuClickListener owner;
	ClearFilterSelectionClickListener(MainMenuClickListener owner){
			this.owner=owner;
	}
	public void onClick(View v) {
		GPhotoAppActivity.selectedFilter=-1;
		
	}

	
}
