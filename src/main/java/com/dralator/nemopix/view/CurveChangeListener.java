/*
 * Converts the editor's pixel knots back into a curve for the current channel, stores it in the
 * filter, then reapplies the filters and redraws the canvas.
 */
package com.dralator.nemopix.view;

import android.graphics.PointF;

import com.dralator.imagesdk.filter.Curve;

class CurveChangeListener implements PointsChangeListener {
	final private CurvesFilterView view;
	CurveChangeListener(CurvesFilterView view){
		this.view  = view;
	}
	@Override
	public void onPointsChanged(int x, int y, PointF[] points) {
		Curve[] curves = view.filter.getCurves();
		Curve c = new Curve();
		c.clear();
		for (int i = 0; i < points.length; i++) {
			// This reverses ChannelPickListener's scaling: (200, 225) in a 400x300 editor becomes
			// (0.5, 0.25).
			c.addKnot( points[i].x/x, (y-points[i].y)/y);
		}
		curves[view.channel] = c;
		view.filter.setCurves(curves);
		view.canvasView.applyFilters();
		view.canvasView.invalidate();		
	}
}
