/*
 * Applies the picked background color to the swatch and its tag, notifies the modify listener if
 * one is set, then closes the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import com.dralator.nemo.R;

class TextBgColorOkListener implements android.content.DialogInterface.OnClickListener {
	final private BgColorParentClickListener owner;
	TextBgColorOkListener(BgColorParentClickListener owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int c = ((ColorPickerDialog)dialog).getColor();
		owner.view.findViewById(R.id.textbgcolor).setBackgroundColor(c);
		// The tag seeds the next picker that BgColorParentClickListener opens.
		owner.view.findViewById(R.id.textbgcolor).setTag(new Integer(c));
		if(owner.view.modifyListener != null)owner.view.modifyListener.setBackgroundColor(c);
		dialog.dismiss();		
	}
}
