/*
 * Rectangle shape that records separate horizontal and vertical scale factors. setScale computes
 * the rotated, scaled box centered on the bounds and stores it only in transformedBounds, leaving
 * the bounds untouched. setBounds replaces the base rect without allocating a buffer. copy
 * duplicates the layer, scale factors and both rects into a new object.
 */
package com.dralator.nemopix.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.dralator.imagesdk.blend.GeometryUtils;

public class RectObject extends ShapeObject {

	/**
	 * The last factors accepted by setScale, readable through getScaleX and getScaleY.
	 */
	float scaleX = 1, scaleY = 1;

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Copies only the layer, scaleX, scaleY and both rects. Rotation, the scale field, listeners,
	 * paint and matrix keep their defaults in the copy.
	 */
	public RectObject copy() {
		RectObject ret = new RectObject();
		ret.layer = layer;
		ret.scaleX = scaleX;
		ret.scaleY = scaleY;
		ret.bounds = new Rect();
		ret.bounds.set(bounds);
		ret.transformedBounds = new Rect();
		ret.transformedBounds.set(transformedBounds);
		return ret;
	}

	public RectObject() {
	}

	@Override
	public ShapeType getShapeType() {
		return ShapeType.RECT;
	}

	@Override
	public void setScale(float scl) {
		this.setScale(scl, scl);
	}

	public void setScale(float sx, float sy) {

		int new_w = 0, new_h = 0;

		double rotationRadians = Math.toRadians(getRotation());
		double sin = Math.abs(Math.sin(rotationRadians)), cos = Math
				.abs(Math.cos(rotationRadians));
		float width = getBounds().width() * sx;
		float height = getBounds().height() * sy;

		// Rotated box size. A 100x40 rect with sx 1.5, sy 1 at 0 degrees gives 150x40.
		new_w = (int) (width * cos + height * sin);
		new_h = (int) (height * cos + width * sin);
		Rect newSize = null;

		// Zero-size results are skipped, and then scaleX and scaleY keep their old values.
		if (new_w > 0 && new_h > 0) {
			newSize = new Rect();

			// Centers the box on the bounds. In the 150x40 example, left moves 25 pixels left of
			// bounds.left.
			newSize.left = getBounds().left
					+ (getBounds().width() / 2 - new_w / 2);
			newSize.top = getBounds().top
					+ (getBounds().height() / 2 - new_h / 2);
			newSize.right = newSize.left + new_w;
			newSize.bottom = newSize.top + new_h;

			transformedBounds = new Rect(newSize);
			scaleX = sx;
			scaleY = sy;
		}
	}

	@Override
	public void draw(Canvas c) {

	}

	@Override
	public boolean setBounds(Rect bounds) {
		// No buffer is allocated, so this always succeeds. It also discards any scaled
		// transformedBounds.
		this.bounds.set(bounds);
		transformedBounds = new Rect(this.bounds);
		return true;
	}

	@Override
	public Point[] getCorners(int offset) {
		float vals[] = new float[9];
		getMatrix().getValues(vals);
		Rect corners = new Rect();

		// The box is padded by offset, and the matrix x scale is applied to both axes.
		float width = getTransformedBounds().width() * scale * vals[Matrix.MSCALE_X] + offset;
		float height = getTransformedBounds().height() * scale * vals[Matrix.MSCALE_X] + offset;

		corners.left = (int) (getTransformedBounds().centerX() - width / 2);
		corners.right = (int) (corners.left + width);
		corners.top = (int) (getTransformedBounds().centerY() - height / 2);
		corners.bottom = (int) (corners.top + height);

		return GeometryUtils.getRotatedCorners(corners,
				getTransformedBounds().centerX(), getTransformedBounds()
						.centerY(), getRotation());
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}



}
