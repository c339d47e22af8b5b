/*
 * Turns a tap on a style button into Typeface flags, forwards them to the modify listener if one
 * is set, then marks the choice on the property view and refreshes it.
 */
package com.dralator.nemopix.view;

import android.graphics.Typeface;
import android.view.View;

import com.dralator.nemo.R;

class StyleClickListener implements View.OnClickListener {
	private final TextPropertyView view;
	StyleClickListener(TextPropertyView view){
		super();
		this.view = view;		
	}

	@Override
	public void onClick(View v) {
		// An unmatched id leaves 0, the plain style; bold-italic combines both flags, 1|2 = 3.
		int style = 0;
		switch(v.getId()){
		case R.id.italicstyle:
			style |= Typeface.ITALIC;
			break;
		case R.id.boldstyle:
			style |= Typeface.BOLD;
			break;
		case R.id.bolditalicstyle:
			style |= Typeface.BOLD|Typeface.ITALIC;
			break;
		}
		if(view.modifyListener != null){
			view.modifyListener.setStyle(style);
		}
		view.setSelectStyle(style);
		view.updateFromTag();				
	}
}
