/*
 * Posts each finished filter task to the adapter's grid as a ThumbnailUpdater, so its result is
 * applied on the grid's UI thread.
 */
package com.dralator.nemopix.view;

import com.dralator.nemopix.BitmapFilterTask;
import com.dralator.nemopix.FilterTaskCallback;

class ThumbnailCallback implements FilterTaskCallback {

	final FilterAdapter adapter;
	
	ThumbnailCallback(FilterAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onFilterDone(BitmapFilterTask task) {
		adapter.grid.post(new ThumbnailUpdater(this, task));  
	}

}
