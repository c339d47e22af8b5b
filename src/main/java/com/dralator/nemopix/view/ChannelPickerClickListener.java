/*
 * Shows a single-choice list of the four channels with the current one checked.
 * ChannelPickListener gets the same names array so it can label the channel button with the picked
 * entry.
 */
package com.dralator.nemopix.view;

import android.app.AlertDialog;
import android.view.View;

class ChannelPickerClickListener implements View.OnClickListener {
	final CurvesFilterView view;
	ChannelPickerClickListener(CurvesFilterView view){
		super();
		this.view=view;		
	}
	@Override
	public void onClick(View v) {
		final String names[] ={"RGB",
				"RED",
				"GREEN",
				"BLUE"
			};		
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setSingleChoiceItems(names, view.channel, new ChannelPickListener(this,names));
		AlertDialog dialog= builder.create();
		dialog.show();		
	}
}
