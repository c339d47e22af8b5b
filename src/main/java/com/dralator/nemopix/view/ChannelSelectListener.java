/*
 * Applies the list index chosen in ChannelDialogClickListener's dialog through the view's
 * setChannel, then closes the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class ChannelSelectListener implements android.content.DialogInterface.OnClickListener {
	final private ChannelDialogClickListener owner;
	ChannelSelectListener(ChannelDialogClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.view.setChannel(which);
		
		dialog.dismiss();		
	}
}
