/*
 * Click handler that opens a colour picker with the alpha slider shown; OK passes the picked
 * colour to a VinetteColorOkListener for the same filter, and Cancel only dismisses.
 */
package com.dralator.nemopix;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.DialogInterface;
import android.view.View;

import com.dralator.imagesdk.filter.GVinetteFilter;
import com.dralator.nemo.R;

class VinetteColorClickListener implements View.OnClickListener {
	final EditMenuController owner;
	private final GVinetteFilter filter;

	VinetteColorClickListener(EditMenuController controller, GVinetteFilter filter) {
		this.owner = controller;
		this.filter = filter;
	}

	public void onClick(View v) {
		// The picker starts at the filter's current colour, so confirming without changes keeps
		// that colour.
		ColorPickerDialog dlg = new ColorPickerDialog(owner.activity, filter.getColor());
		dlg.setTitle(null);
		dlg.setAlphaSliderVisible(true);
		// Both button labels come from string resources, so they follow the app's language.
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, owner.activity
				.getResources().getText(R.string.OK),
				new VinetteColorOkListener(this, filter));
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, owner.activity.getResources()
				.getText(R.string.Cancel), new DialogDismissListener(this));
		dlg.show();
	}
}
