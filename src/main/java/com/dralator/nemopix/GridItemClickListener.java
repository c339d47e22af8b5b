/*
 * Toggles a grid picture's selection: a tap flips its locked flag, removes it from or adds it to
 * the activity's checked list, pushes the list to the picture adapter if one exists, and marks the
 * cell with padding.
 */
package com.dralator.nemopix;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final AppActivity activity;

	GridItemClickListener(AppActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		OverlayItem it = (OverlayItem) parent.getAdapter().getItem(position);
		if (it.locked) {
			activity.checkedItems.remove(it);
			it.locked = false;
		} else {
			// With nine items already checked, a tap on an unchecked item is ignored entirely, so
			// neither flag, list nor padding changes.
			if (activity.checkedItems.size() >= 9)
				return;
			activity.checkedItems.add(it);
			it.locked = true;
		}
		if (activity.pictureAdapter != null)
			activity.pictureAdapter.setSelectedItems(activity.checkedItems);

		if (it.locked == true)
			v.setPadding(30, 30, 30, 30);
		else
			v.setPadding(0, 0, 0, 0);
		v.invalidate();
		it.view = v;
		Log.d("PHOTO", "Item Select " + position + " " + it.locked);
	}
}
