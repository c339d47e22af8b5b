/*
 * Runs on a worker thread. It reads the filter type from the clicked item, builds the filter
 * through FilterFactory and applies it to the frame view through the activity. It then posts
 * FilterFinishRunnable to the UI thread to close the overlay.
 */
package com.dralator.nemopix.view;

import android.view.View;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.nemo.R;

class FilterRunnable implements Runnable {
	final FilterItemClickListener parent;
	private final View clickedView;

	FilterRunnable(FilterItemClickListener parent, View clickedView) {
		this.parent = parent;
		this.clickedView = clickedView;
	}

	@Override
	public void run() {
		// The tag must be an Integer within the range of FilterType values; for example, a tag of
		// 2 picks the third constant, and an out-of-range tag throws
		// ArrayIndexOutOfBoundsException.
		GFrameView v = (GFrameView) parent.activity.findViewById(R.id.frameview);
		// the clicked item's tag holds the filter type's ordinal
		NativeFilter.FilterType filterType = NativeFilter.FilterType.values()[(Integer) clickedView.getTag()];

		NativeFilter f = FilterFactory.createFilter(filterType, parent.activity);
		parent.activity.applyFilter(v, f);
		// Dismissing the overlay is UI work, so it is posted to the main thread rather than called
		// from this worker.
		parent.activity.runOnUiThread(new FilterFinishRunnable(this));
	}
}
