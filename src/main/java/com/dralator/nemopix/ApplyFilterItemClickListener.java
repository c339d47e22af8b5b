/*
 * Starts filtering when a filter item is tapped: it shows a processing message, then runs
 * ApplyFilterTask on a new thread with the tapped view and the canvas's original bitmap.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.dralator.nemo.R;

class ApplyFilterItemClickListener implements AdapterView.OnItemClickListener{

	final MainMenuClickListener owner;
	ApplyFilterItemClickListener(MainMenuClickListener owner){
			this.owner=owner;
	}

	public void onItemClick(AdapterView parent,View v,int position,long id){
		
		Bitmap orgBitmap = owner.activity.canvasView.getOrgBitmap();
		owner.activity.panelController.showMessage(R.string.ImageProcessing);
		// The filter work runs off the UI thread, and the tapped view's tag picks the filter
		// inside the task.
		new Thread(new ApplyFilterTask(this,v,orgBitmap)).start();
		
			
	}
	
}
