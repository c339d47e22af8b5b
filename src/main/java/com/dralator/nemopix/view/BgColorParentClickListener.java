/*
 * Opens a color picker seeded with the text background swatch's current color. Its OK and Cancel
 * buttons go to separate listener objects that reach back through this one's view field.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.view.View;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import com.dralator.nemo.R;

class BgColorParentClickListener implements View.OnClickListener {
	final TextPropertyView view;
	BgColorParentClickListener(TextPropertyView view){
		super();
		this.view =view;
	}
	@Override
	public void onClick(View v) {
		
		final View cv = view.findViewById(R.id.textbgcolor);
		// The swatch's tag must already hold an Integer color, or this cast fails.
		ColorPickerDialog dlg = new ColorPickerDialog(view.getContext(), ((Integer)cv.getTag()).intValue());
					
		dlg.setAlphaSliderVisible(true);
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new TextBgColorOkListener(this));
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new TextBgColorCancelListener(this));
		
		dlg.show();
	}
}
