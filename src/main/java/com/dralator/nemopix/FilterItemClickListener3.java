package com.dralator.nemopix;

import android.view.View;
import android.widget.AdapterView;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;

class FilterItemClickListener3 implements AdapterView.OnItemClickListener {
	final EditMenuController owner;
	private final NativeFilter.FilterType[] types;

	FilterItemClickListener3(EditMenuController controller, NativeFilter.FilterType[] mtypes) {
		this.owner = controller;
		this.types = mtypes;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		if (pos != -1)
			owner.canvas.setScratchFilter(FilterFactory.createFilter(types[pos], owner.activity));
	}
}
