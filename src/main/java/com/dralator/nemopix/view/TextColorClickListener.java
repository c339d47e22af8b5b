/*
 * Forwards the tapped view's resource id, not a color value, to the modify listener's text color
 * setter when a listener is set.
 */
package com.dralator.nemopix.view;

import android.view.View;

class TextColorClickListener implements View.OnClickListener {
	final TextPropertyView view;
	TextColorClickListener(TextPropertyView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(view.modifyListener != null)view.modifyListener.setTextColor(id);
	}
	
}
