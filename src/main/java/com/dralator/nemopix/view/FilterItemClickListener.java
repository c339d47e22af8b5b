/*
 * Starts a filter when a list item is clicked. A progress message is shown first, then
 * FilterRunnable does the work on a new background thread.
 */
package com.dralator.nemopix.view;

import android.view.View;
import android.widget.AdapterView;

import com.dralator.nemo.R;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final GFrameActivity activity;

	FilterItemClickListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adview, View view, int pos, long id) {
		activity.showProgress(R.string.ImageProcessing);
		// The clicked item view goes along so the worker can read the filter choice from its tag.
		Thread th = new Thread(new FilterRunnable(this, view));
		th.start();
	}
}
