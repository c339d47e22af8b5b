/*
 * Turns a tapped list position into a new filter of the matching type, created with the activity,
 * and sets it as the canvas's scratch filter; positions index the given types array.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.AdapterView;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;

class ScratchFilterItemClickListener implements AdapterView.OnItemClickListener {
	final EditMenuController owner;
	private final NativeFilter.FilterType[] types;

	ScratchFilterItemClickListener(EditMenuController controller, NativeFilter.FilterType[] mtypes) {
		this.owner = controller;
		this.types = mtypes;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// -1 means no valid position, so such a click is ignored.
		if (pos != -1)
			owner.canvas.setScratchFilter(FilterFactory.createFilter(types[pos], owner.activity));
	}
}
