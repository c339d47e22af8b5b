/*
 * UI-thread task that builds and shows a dialog offering a review button and a share-to-friend
 * button.
 */
package com.dralator.nemopix;

import android.app.AlertDialog;

import com.dralator.nemo.R;

class ShowShareDialogTask implements Runnable{

	final SaveImageTask owner;
	ShowShareDialogTask(SaveImageTask owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.activity);
    	
    	builder.setPositiveButton(R.string.Review, new ReviewClickListener(this));
    
    	builder.setNeutralButton(R.string.ShareToFriend, new ShareAppDialogClickListener(this));
    	
    	// Not cancelable, so the back key and outside taps cannot close it; only a button does.
    	builder.setCancelable(false);
    	AlertDialog d = builder.create();
    	
    	d.show();
	}

	
	
	
}
