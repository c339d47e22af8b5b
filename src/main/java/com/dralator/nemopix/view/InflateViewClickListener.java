/*
 * Inflates the layout resource named by the clicked view's tag and hands the new, unattached view
 * to the activity to show as a submenu.
 */
package com.dralator.nemopix.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

class InflateViewClickListener implements View.OnClickListener {
	final GFrameActivity activity;

	InflateViewClickListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// the clicked view's tag holds the layout resource to show
		int layoutIdx = (Integer) v.getTag();

		LayoutInflater vi = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root's layout parameters from the XML are not applied at
		// inflation.
		View newView = vi.inflate(layoutIdx, null);
		activity.showSubMenu(newView);
	}
}
