/*
 * Turns a tap on an alignment button into a Paint.Align, forwards it to the modify listener if one
 * is set, then marks the choice on the property view and refreshes it.
 */
package com.dralator.nemopix.view;

import android.graphics.Paint;
import android.view.View;

import com.dralator.nemo.R;

class AlignClickListener implements View.OnClickListener{
	private final TextPropertyView view;
	AlignClickListener(TextPropertyView view){
		super();
		this.view = view;		
	}
	@Override
	public void onClick(View v) {
		// Stays null when the clicked id matches no case, and that null is passed on.
		Paint.Align align = null;
		switch(v.getId()){
			case R.id.leftalign:
				align = Paint.Align.LEFT;
				break;
			case R.id.centeralign:				
				align = Paint.Align.CENTER;
				break;
			case R.id.rightalign:
				align = Paint.Align.RIGHT;
				break;		
		}
		if(view.modifyListener != null){
			view.modifyListener.setAlign(align);
		}
		view.setSelectAlign(align);
		view.updateFromTag();					
	}
}
