/*
 * Opens a color picker with an alpha slider, seeded from the font color swatch.
 * FontColorOkListener applies the pick and FontColorCancelListener only dismisses the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.view.View;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import com.dralator.nemo.R;

class ColorParentClickListener implements View.OnClickListener{
	final TextPropertyView view;
	ColorParentClickListener(TextPropertyView view){
		super();
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		final View cv = view.findViewById(R.id.fontcolor);
		// The swatch tag must already hold an Integer color, which FontColorOkListener keeps up to
		// date.
		ColorPickerDialog colorDialog = new ColorPickerDialog(view.getContext() , ((Integer)cv.getTag()).intValue());
		colorDialog.setTitle(null);
		colorDialog.setAlphaSliderVisible(true);
		colorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FontColorOkListener(this));
		colorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new FontColorCancelListener(this));
		colorDialog.show();
		
	}
}
