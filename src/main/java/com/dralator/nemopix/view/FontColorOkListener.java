/*
 * Applies the picked font color: it paints the swatch, stores the color in its tag to seed the
 * next picker, and notifies the modify listener if one is set.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import com.dralator.nemo.R;

class FontColorOkListener implements DialogInterface.OnClickListener {
	final private ColorParentClickListener owner;
	FontColorOkListener(ColorParentClickListener owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog here is the ColorPickerDialog this listener was attached to, so the cast
		// holds.
		int c = ((ColorPickerDialog)dialog).getColor();
		owner.view.findViewById(R.id.fontcolor).setBackgroundColor(c);
		owner.view.findViewById(R.id.fontcolor).setTag(new Integer(c));
		if(owner.view.modifyListener != null){
			owner.view.modifyListener.setTextColor(c);
		}
		dialog.dismiss();	
	}
}
