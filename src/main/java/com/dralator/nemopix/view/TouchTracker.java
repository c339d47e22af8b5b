/*
 * A point with an added timestamp, defaulting to 0, and an owning GCellView.
 */
package com.dralator.nemopix.view;

import android.graphics.PointF;

class TouchTracker extends PointF {

	private long timestamp;
	final GCellView owner;
	
	TouchTracker(GCellView owner) {
		super();
		this.owner = owner;
	}
	
	long getTimestamp() {
		return timestamp;
	}
	
	void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
