/*
 * Forwards the tapped view's resource id, not a color value, to the modify listener's
 * background-color setter when a listener is set.
 */
package com.dralator.nemopix.view;

import android.view.View;

class BgColorClickListener implements View.OnClickListener{
	private final TextPropertyView view;
	BgColorClickListener(TextPropertyView view){
		this.view = view;		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(view.modifyListener != null)view.modifyListener.setBackgroundColor(id);
	}
}
