/*
 * Receives edited curve points with the size of the view holding them.
 */
package com.dralator.nemopix.view;

import android.graphics.PointF;

public interface PointsChangeListener {
	void onPointsChanged(int width, int height, PointF[] points);
}
