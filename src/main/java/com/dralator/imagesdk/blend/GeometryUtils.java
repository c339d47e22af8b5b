package com.dralator.imagesdk.blend;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

public class GeometryUtils {
	/**
	 * The rectangle's corners rotated by degrees (clockwise on screen, as Matrix.postRotate)
	 * about (cx, cy): top-left, top-right, bottom-right, bottom-left.
	 */
	public static Point[] getRotatedCorners(Rect r, int cx, int cy, int degrees) {
		return rotate(new float[] { r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom }, cx, cy, degrees);
	}

	/** The four corners as getRotatedCorners, then the middles of the top, right, bottom and left edges. */
	public static Point[] getRotatedCornersWithCenters(Rect r, int cx, int cy, int degrees) {
		float mx = r.exactCenterX(), my = r.exactCenterY();
		return rotate(new float[] { r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom,
				mx, r.top, r.right, my, mx, r.bottom, r.left, my }, cx, cy, degrees);
	}

	private static Point[] rotate(float[] pts, int cx, int cy, int degrees) {
		Matrix m = new Matrix();
		m.setRotate(degrees, cx, cy);
		m.mapPoints(pts);
		Point[] points = new Point[pts.length / 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Point(Math.round(pts[2 * i]), Math.round(pts[2 * i + 1]));
		}
		return points;
	}
}
