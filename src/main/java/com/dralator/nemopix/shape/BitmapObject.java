/*
 * Wraps a Bitmap as a scene object whose bounds are the axis-aligned box that holds the bitmap
 * after scaling and rotation. setBitmap sizes the bounds to the bitmap at the origin. setScale and
 * setRotation recompute that box around the current center and pass it to setBounds, which
 * allocates the offscreen buffer. draw fits the rotated bitmap into that buffer, and getCorners
 * builds the on-screen handle corners. setBitmap must be called first, because every other method
 * dereferences the bitmap.
 */
package com.dralator.nemopix.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.dralator.imagesdk.blend.GeometryUtils;

public class BitmapObject extends SceneObject {

	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}
 
	public BitmapObject() {
	}

	@Override
	public void setScale(float scl) {

			int new_w = 0, new_h = 0;

			double rotationRadians = Math.toRadians(getRotation());
			double sin = Math.abs(Math.sin(rotationRadians)), cos = Math
					.abs(Math.cos(rotationRadians));
			float width = bitmap.getWidth() * scl;
			float height = bitmap.getHeight() * scl;

			// Size of the rotated box. For example, a 100x50 bitmap at scl 2 and 90 degrees gives
			// width 200 and height 100, so new_w = 100 and new_h = 200.
			new_w = (int) (width * cos + height * sin);
			new_h = (int) (height * cos + width * sin);
			Rect newSize = null;

			// A zero result, for example from scl 0, leaves the bounds and the scale unchanged.
			if (new_w > 0 && new_h > 0) {
				newSize = new Rect();

				// Keeps the center fixed: the new box is shifted by half the size difference on
				// each axis.
				newSize.left = getBounds().left
						+ (getBounds().width() / 2 - new_w / 2);
				newSize.top = getBounds().top
						+ (getBounds().height() / 2 - new_h / 2);
				newSize.right = newSize.left + new_w;
				newSize.bottom = newSize.top + new_h;

				// The scale is stored only when the buffer for the new size could be allocated.
				if (setBounds(newSize))
					this.scale = scl;

			}
		
	}

	public void setBitmap(Bitmap bitmap) {
		try {
			// The old bitmap is recycled, so a caller must not keep drawing the bitmap it
			// replaced.
			if (this.bitmap != null)
				this.bitmap.recycle();

			this.bitmap = bitmap;
		} catch (java.lang.OutOfMemoryError e) {
			throw e;
		}
		// Resets the bounds to the unrotated bitmap size at (0,0). A failed buffer allocation is
		// reported as OutOfMemoryError.
		if (!setBounds(new Rect(0, 0, this.bitmap.getWidth(),
				this.bitmap.getHeight()))) {
			throw new OutOfMemoryError();
		}

	}


	@Override
	public void draw(Canvas c) {
		Matrix matrix = new Matrix();

		double rotationRadians = Math.toRadians(getRotation());
		double sin = Math.abs(Math.sin(rotationRadians)), cos = Math
				.abs(Math.cos(rotationRadians));
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();

		// This is the rotated box at scale 1. Dividing the bounds by it gives the scale actually
		// applied, which is 2 when 200-pixel bounds hold a 100-pixel box.
		int new_w = (int) (width * cos + height * sin);
		int new_h = (int) (height * cos + width * sin);

		float scaleX = (float) getBounds().width() / new_w;
		float scaleY = (float) getBounds().height() / new_h;
		matrix.setScale(scaleX, scaleY);

		// Offsets that move the center of the scaled bitmap onto the canvas center. The rotation
		// pivots on that scaled center before the translation is added.
		int centerOffsetX = c.getWidth() / 2
				- (int) (bitmap.getWidth() * scaleX / 2.0f);
		int centerOffsetY = c.getHeight() / 2
				- (int) (bitmap.getHeight() * scaleY / 2.0f);
		matrix.postRotate(getRotation(),
				scaleX * bitmap.getWidth() / 2f, scaleY * bitmap.getHeight()
						/ 2f);
		matrix.postTranslate(centerOffsetX, centerOffsetY);

		c.drawBitmap(bitmap, matrix, getPaint());
	}

	@Override
	public Point[] getCorners(int offset) {
		
		float vals[] = new float[9];
		getMatrix().getValues(vals);
		Rect corners = new Rect();

		// Both axes use the matrix x scale. The offset pads the size for handles, and the two
		// lines below clamp it to at least offset + 10.
		float width = bitmap.getWidth() * scale * vals[Matrix.MSCALE_X] + offset;
		float height = bitmap.getHeight() * scale * vals[Matrix.MSCALE_X] + offset;
		
		if( width < offset + 10 ) width = offset + 10;
		if( height < offset + 10 ) height = offset + 10;

		corners.left = (int) (getTransformedBounds().centerX() - width / 2);
		corners.right = (int) (corners.left + width);
		corners.top = (int) (getTransformedBounds().centerY() - height / 2);
		corners.bottom = (int) (corners.top + height);

		return GeometryUtils.getRotatedCorners(corners,
				getTransformedBounds().centerX(), getTransformedBounds()
						.centerY(), getRotation());
		
	}


	@Override
	public void setRotation( int rotation ){
		// The base rotation is set first so getRotation agrees. The bounds are then rebuilt around
		// the current center using the stored scale, and a failed setBounds is ignored.
		super.setRotation(rotation);
		
		double rotationRadians = Math.toRadians(rotation);
		double sin = Math.abs(Math.sin(rotationRadians)), cos = Math
				.abs(Math.cos(rotationRadians));
		float width = scale*bitmap.getWidth();
		float height = scale*bitmap.getHeight();

		int new_w = (int) (width * cos + height * sin);
		int new_h = (int) (height * cos + width * sin);
		
		Rect newSize = new Rect();

		newSize.left = getBounds().centerX()
				- new_w / 2;
		newSize.top = getBounds().centerY()
				- new_h / 2;
		newSize.right = newSize.left + new_w;
		newSize.bottom = newSize.top + new_h;

		
		setBounds(newSize);
		
	}
}
