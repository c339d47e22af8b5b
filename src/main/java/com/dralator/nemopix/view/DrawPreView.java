/*
 * Shows a bitmap enlarged twice with a chosen point at the view centre, inside a one-pixel
 * outline.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DrawPreView extends View {
	Bitmap bitmap;
	Paint paint = new Paint();
	Matrix matrix = new Matrix();
	public DrawPreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
	}
	public DrawPreView(Context context) {
		this(context, null);
	}
	public void applyTransform(float x,float y) {
		matrix.reset();
		// Translating then doubling moves (x,y) to (width/2, height/2): ((x−x)+width/4)·2.
		matrix.postTranslate(-x+getWidth()/4, -y+getHeight()/4);
		matrix.postScale(2.0f, 2.0f);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Recycled bitmaps are skipped, but the outline is still drawn.
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, matrix, null);
		}
		canvas.drawRect(1,1,getWidth(),getHeight(), paint);
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
