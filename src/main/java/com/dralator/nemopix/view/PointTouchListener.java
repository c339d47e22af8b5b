/*
 * Edits the control points of a CurveEditorView by touch, keeping canvasView.points in x order. A
 * press selects the point findPointAt returns, or else inserts a new point at its x position. A
 * drag moves the selected point within the view bounds, re-sorts the list and reports the points
 * to the change listener. A release removes any other point within 10 pixels of the dropped one,
 * and the view is redrawn after every event.
 */
package com.dralator.nemopix.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;

class PointTouchListener implements View.OnTouchListener {

	final CurveEditorView canvasView;
	

	PointTouchListener(CurveEditorView canvasView) {
		this.canvasView = canvasView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			canvasView.selectedPoint = canvasView.findPointAt(event.getX(), event.getY());
			if (canvasView.selectedPoint==null) {
				canvasView.selectedPoint = new PointF(event.getX(), event.getY());
				// Inserts before the first point with a larger x, so the list stays sorted; a
				// touch at x=50 among points at 0, 40 and 100 lands at index 2.
				for (int i=0; i<canvasView.points.size(); i++) {
					PointF p = canvasView.points.get(i);
					if (event.getX() < p.x) {
						canvasView.points.insertElementAt(canvasView.selectedPoint, i);
						break;
					}
				}
				// Right of every knot it goes last.
				if (!canvasView.points.contains(canvasView.selectedPoint)) canvasView.points.add(canvasView.selectedPoint);
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			if (canvasView.selectedPoint!=null) {
				// Point found. Delete if dropped on another point.
				for (int i=0; i<canvasView.points.size(); i++) {
					PointF p = canvasView.points.get(i);
					if (p!=canvasView.selectedPoint) {
						float dx = p.x-canvasView.selectedPoint.x;
						float dy = p.y-canvasView.selectedPoint.y;
						float d = (float)Math.sqrt(dx*dx+dy*dy);
						if (d<10) {
							canvasView.points.remove(p);
							// Steps back so the element shifted into the removed slot is still
							// checked.
							i--;
						}
					}
				}
				canvasView.selectedPoint = null;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (canvasView.selectedPoint!=null) {
				canvasView.selectedPoint.x = event.getX();
				canvasView.selectedPoint.y = event.getY();
				// Clamps the point into the view: a drag to x=-20 stores 0, and a drag past the
				// right edge stores the width.
				canvasView.selectedPoint.x = Math.max(canvasView.selectedPoint.x, 0);
				canvasView.selectedPoint.x = Math.min(canvasView.selectedPoint.x, canvasView.getWidth());
				canvasView.selectedPoint.y = Math.max(canvasView.selectedPoint.y, 0);
				canvasView.selectedPoint.y = Math.min(canvasView.selectedPoint.y, canvasView.getHeight());
				// A point dragged past a neighbour takes its place in the x order.
				Collections.sort(canvasView.points, new Comparator<PointF>() {
					public int compare(PointF a, PointF b) {
						return Float.compare(a.x, b.x);
					}
				});
				if (canvasView.changeListener!=null) {
					// The listener gets the points as an array in the new x order, along with the
					// view size.
					PointF[] points = new PointF[canvasView.points.size()];
					for (int i=0; i<canvasView.points.size(); i++) {
						points[i] = canvasView.points.elementAt(i);
					}
					canvasView.changeListener.onPointsChanged(canvasView.getWidth(), canvasView.getHeight(), points);
				}
			}
			break;
		}
		
		canvasView.invalidate();
		return (true);
	}
}
