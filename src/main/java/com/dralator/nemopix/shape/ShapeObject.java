/*
 * Simple geometric shape whose kind comes from ShapeType. setBounds stores the base rect without
 * allocating a buffer and resets transformedBounds. scaleAt computes the rotated, scaled box
 * anchored at a point, stores it only in transformedBounds and notifies the shape listener. draw
 * paints into the given canvas in the coordinates of transformedBounds. getCorners returns rotated
 * corners and centers for the handles.
 */
package com.dralator.nemopix.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dralator.imagesdk.blend.GeometryUtils;

public class ShapeObject extends SceneObject {

	/**
	 * The corner radius is only stored and returned here.
	 */
	float cornerRadius = 50;
	ShapeType shapeType = ShapeType.ROUNDRECT;
	
	public ShapeType getShapeType() {
		return shapeType;
	}
	
	public ShapeObject() {
	}



	@Override
	public void setScale(float scl) {

		// Scales about the center of the current bounds.
		scaleAt(scl, scl, getBounds().width()/2, getBounds().height()/2);
		
	}

	public void scaleAt(float sx, float sy, float x, float y) {
		double rotationRadians = Math.toRadians(this.getRotation());
		double sin =  Math
				.abs(Math.sin(rotationRadians)), cos =  Math
				.abs(Math.cos(rotationRadians));
		
		float width = getBounds().width() * sx;
		float height = getBounds().height() * sy;

		int new_w = (int) ((width * cos) + (height * sin));
		int new_h = (int) ((height * cos) + (width * sin));
		Rect newSize = null;

		if (new_w > 0 && new_h > 0) {
			newSize = new Rect();

			// The anchor as a fraction of the size. x = 0 pins the left edge, so with width 100
			// and sx 2 the right edge moves out by 100.
			float xratio = x / getBounds().width();
			float yratio = y / getBounds().height();

			newSize.left = getBounds().left
					+ (int) ((getBounds().width() - new_w) * xratio);
			newSize.right = getBounds().right
					- (int) ((getBounds().width() - new_w) * (1 - xratio));

			newSize.top = getBounds().top
					+ (int) ((getBounds().height() - new_h) * yratio);
			newSize.bottom = getBounds().bottom
					- (int) ((getBounds().height() - new_h) * (1 - yratio));

			// The bounds stay unchanged, so each call scales from the base rect and does not
			// compound.
			transformedBounds = new Rect(newSize);
			if(shapeChangeListener != null)
				shapeChangeListener.onShapeChanged();
		}
	
	}
	
	@Override
	public void draw(Canvas c) {
		// A fresh default Paint is used on each call, so the object's own paint settings do not
		// apply here.
		Paint p = new Paint();

		switch( shapeType ){
			case RECT:
				c.drawRect(getTransformedBounds(), p);
				break;
			case ROUNDRECT:
						
				break;
			case OVAL:
				RectF rct = new RectF();
				rct.set(getTransformedBounds());
				c.drawOval(rct, p);
				break;
		}
	}


	
	ShapeChangeListener shapeChangeListener;
	public void setOnShapeChangeListener( ShapeChangeListener cl ){
		this.shapeChangeListener = cl;
	}

	
	public void setShapeType(ShapeType shapeType) {
		this.shapeType = shapeType;
	}
	
	@Override
	public boolean setBounds(Rect bounds) {
		// No buffer is allocated, so this always returns true. Any scaled transformedBounds is
		// replaced.
		this.bounds.set(bounds);
		transformedBounds = new Rect(this.bounds);
		return true;
	}

	@Override
	public Point[] getCorners(int offset) {
		float vals[] = new float[9];
		getMatrix().getValues(vals);
		Rect corners = new Rect();

		// The matrix x scale is used on both axes, and offset pads the box for the handles.
		float width = getTransformedBounds().width() * scale * vals[Matrix.MSCALE_X] + offset;
		float height = getTransformedBounds().height() * scale * vals[Matrix.MSCALE_X] + offset;

		corners.left = (int) (getTransformedBounds().centerX() - width / 2);
		corners.right = (int) (corners.left + width);
		corners.top = (int) (getTransformedBounds().centerY() - height / 2);
		corners.bottom = (int) (corners.top + height);

		// Unlike the other subclasses, this asks for corners together with their center points.
		return GeometryUtils.getRotatedCornersWithCenters(corners,
				getTransformedBounds().centerX(), getTransformedBounds()
						.centerY(), getRotation());
	}

	
	public void setCornerRadius(float radius) {
		cornerRadius = radius;
		
	}
	public float getCornerRadius() {
		return cornerRadius;
	}
	
}
