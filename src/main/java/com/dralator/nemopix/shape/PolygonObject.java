/*
 * Free-form polygon shape that keeps its points relative to the top-left of its bounds, plus a
 * scaled copy of them. setPoints stores the points and can shift them into that local space.
 * scaleAt computes the rotated, scaled box anchored at a point, writes it only to
 * transformedBounds, and rebuilds scaledPoints from the unscaled points. getShapeType reports
 * CUSTOM.
 */
package com.dralator.nemopix.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.dralator.imagesdk.blend.GeometryUtils;

import java.util.Vector;

public class PolygonObject extends ShapeObject {

	/**
	 * Raw Vectors that must hold PointF elements, since every loop casts each element to PointF.
	 */
	Vector points = new Vector();
	Vector	scaledPoints = new Vector();


	public PolygonObject() {
	}



	@Override
	public ShapeType getShapeType() {
		return ShapeType.CUSTOM;
	}

	@Override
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

			// The anchor as a fraction of the current size. For width 100, x = 50 and sx = 2 at 0
			// degrees, new_w is 200, so left moves by -50 and right by +50.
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

			// The bounds stay unchanged, so repeated calls scale from the same base instead of
			// compounding.
			transformedBounds = new Rect(newSize);

			//Apply points
			scaledPoints.clear();
			// Each scaled point is rebuilt from the original point, so only the latest sx and sy
			// apply.
			for( Object  p : points ){
				PointF tp = new PointF();
				tp.x = ((PointF)p).x*sx;
				tp.y = ((PointF)p).y*sy;
				scaledPoints.add(tp);
			}
			
		}
	
	}
	
	@Override
	public void draw(Canvas c) {
		Paint p = new Paint();
	}

	
	public void setPoints( Vector p ){
		
		
		setPoints(p, true);
		
		
	}
	
	public void setPoints( Vector p, boolean deOffset ){
		//Assure points are at zero....
		points.clear();
		// addAll copies references, so de-offsetting below changes the caller's PointF objects
		// too.
		points.addAll(p);
		
		scaledPoints.clear();
		
		if( deOffset ){

			// Subtracts bounds.left and bounds.top so that points given in scene coordinates
			// become relative to the shape. The bounds must already be set.
			for( Object  pc : points ){
				((PointF)pc).x -= (float)bounds.left;
				((PointF)pc).y -= (float)bounds.top;
			}
			
		}
		
		// Until the next scaleAt, scaledPoints shares the same PointF objects as points.
		scaledPoints.addAll(points);
	}


	
	@Override
	public Point[] getCorners(int offset) {
		float vals[] = new float[9];
		getMatrix().getValues(vals);
		Rect corners = new Rect();

		// The box is scaled by the scale field and the matrix x scale on both axes, then padded by
		// offset.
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



	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector getScaledPoints() {
		return scaledPoints;
	}



}
