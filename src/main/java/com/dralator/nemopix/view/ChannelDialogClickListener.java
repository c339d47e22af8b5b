/*
 * Shows a single-choice channel list with the view's current channel checked, and hands the choice
 * to ChannelSelectListener, which applies it through setChannel.
 */
package com.dralator.nemopix.view;

import android.app.AlertDialog;
import android.view.View;

class ChannelDialogClickListener implements View.OnClickListener{
	final CurvesFilterView view;
	ChannelDialogClickListener(CurvesFilterView view){
		super();
		this.view=view;
	}
	
	@Override
	public void onClick(View v) {
		final String channels[]={
			"RGB",
			"RED",
			"GREEN",
			"BLUE"
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setSingleChoiceItems(channels, view.channel, new ChannelSelectListener(this));
		AlertDialog dialog= builder.create();
		dialog.show();		
	}
}
