/*
 * Dialog button handler that opens a plain-text share holding the app's label in brackets and a
 * store link built from its package name, then dismisses the dialog.
 */
package com.dralator.nemopix;

import android.content.DialogInterface;
import android.content.Intent;

class ShareAppDialogClickListener implements android.content.DialogInterface. OnClickListener{

	final ShowShareDialogTask owner;
	ShareAppDialogClickListener(ShowShareDialogTask owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Intent share = new Intent();
    	
    	share.setAction(Intent.ACTION_SEND);
    	
    	// The package name is what identifies the app in the store link.
    	String pkg= owner.owner.owner.activity.getPackageName();
    	
    	share.putExtra(Intent.EXTRA_TEXT, "[" + owner.owner.owner.activity.getApplicationInfo().loadLabel(owner.owner.owner.activity.getPackageManager()) +  "] - " + 
    				"https://play.google.com/store/apps/details?id="+pkg);
    	
    	share.setType("text/plain");
    
    	owner.owner.owner.activity.startActivity(share);
    	
    	// Dismissed only after the share activity has been started.
    	dialog.dismiss();
		
	}

	
	
	
}
