/*
 * Draws freehand strokes straight into a given bitmap, with a width that shrinks as the finger
 * speeds up. Touch coordinates are mapped back through the matrix given to setMatrix, which must
 * be called before the first onTouchEvent. Each move keeps the last three samples and draws a
 * quadratic curve between midpoints of consecutive pairs as a run of round dots whose width blends
 * from the previous segment's width to the new one.
 */
package com.dralator.nemopix.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SmoothStrokeBrush {

	/**
	 * Base stroke width in pixels; faster strokes draw thinner than this, and the eraser always
	 * uses it.
	 */
	private float width = 7;
	/**
	 * Weight of the newest speed in the running average; 0.3 keeps 70% of the previous value.
	 */
	private float smoothing = 0.3f;

	/**
	 * Bounds of the last drawn curve, padded by width on all sides; resetDirtyRect replaces it
	 * with the full canvas.
	 */
	private Rect dirtyRect;

	private int color = 0xFF000000;
	private boolean eraser = false;

	private TimedPoint previousPoint;
	private TimedPoint currentPoint;
	private TimedPoint latestPoint;
	private float lastWidth;
	/**
	 * Holds the smoothed speed, not a width; it starts at 0 and is not reset between strokes.
	 */
	private float smoothedWidth;

	private Bitmap bitmap;
	private Canvas canvas;
	private Paint strokePaint;
	private Paint shadowPaint;
	private float[] matrixValues;

	public SmoothStrokeBrush(Bitmap destBitmap) {

		// Initialization
		dirtyRect = new Rect();
		bitmap = destBitmap;
		canvas = new Canvas(bitmap);

		initPaints();
	}

	private float interpolate(float start, float end, float fraction) {
		return start + (end - start) * fraction;
	}
	
	private TimedPoint midpoint(TimedPoint p1, TimedPoint p2) {

		return new TimedPoint(this, (p1.x + p2.x)/2.0f, (p1.y + p2.y)/2.0f, (p1.timestamp + p2.timestamp)/2);
	}

	private void drawSegment(Canvas canvas, Paint paint, float fromWidth, float toWidth) {

		// The curve runs from the midpoint of previous and current to the midpoint of current and
		// latest, so consecutive segments meet exactly at shared midpoints.
		TimedPoint c1 = midpoint(currentPoint, previousPoint);
		TimedPoint c2 = midpoint(latestPoint, currentPoint);
		drawQuadCurve(canvas, c1, currentPoint, c2, paint, fromWidth, toWidth);
		
	}
	
	private void drawQuadCurve(Canvas canvas, TimedPoint start, TimedPoint control, TimedPoint end, Paint paint, float fromWidth, float toWidth) {
		
		float deltaWidth = toWidth - fromWidth;
		
		float xMin = Math.min(Math.min(start.x, control.x), end.x) - width;
		float xMax = Math.max(Math.max(start.x, control.x), end.x) + width;
		float yMin = Math.min(Math.min(start.y, control.y), end.y) - width;
		float yMax = Math.max(Math.max(start.y, control.y), end.y) + width;

		dirtyRect.left = (int)xMin;
		dirtyRect.right = (int)xMax;
		dirtyRect.top = (int)yMin;
		dirtyRect.bottom = (int)yMax;

		double div = 0.01;
		// Takes about 100 steps of the de Casteljau form of a quadratic Bézier, drawing one dot
		// per step with a width that moves linearly from fromWidth to toWidth.
		for (float t=0 ; t<1; t += div) {
			float sx = interpolate(start.x, control.x, t);
			float sy = interpolate(start.y, control.y, t);
			float ex = interpolate(control.x, end.x, t);
			float ey = interpolate(control.y, end.y, t);
			float px = interpolate(sx, ex, t);
			float py = interpolate(sy, ey, t);
			paint.setStrokeWidth((float)(fromWidth + deltaWidth * t));
			canvas.drawPoint(px, py, paint);
		}

	}

	private float computeWidth(float speed) {
		// Speed is in pixels per millisecond, so with width 7 a smoothed speed of 2 gives width 5;
		// the eraser ignores speed.
		return  eraser ? width : (width - speed);
	}

	public Rect getDirtyRect() {
		return dirtyRect;
	}
	
	public void setWidth(float w) {
		width = w;
		strokePaint.setStrokeWidth(width);
		shadowPaint.setStrokeWidth(width);
	}

	public void setColor(int color) {
		this.color = color;
		if (!eraser) {
			strokePaint.setColor(this.color);
			shadowPaint.setColor(this.color);
		}
	}

	public void setMatrix(Matrix matrix) {
		matrixValues = new float[9];
		matrix.getValues(matrixValues);
	}

	public void setEraser(boolean b) {

		eraser = b;

		if (eraser) {

			// With SRC_IN and a transparent color, each dot sets the covered pixels to
			// transparent, so the stroke erases.
			strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			strokePaint.setColor(Color.TRANSPARENT);

			shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			shadowPaint.setColor(Color.TRANSPARENT);
		}
		else {
			strokePaint.setXfermode(null);
			strokePaint.setColor(this.color);
			
			shadowPaint.setXfermode(null);
			shadowPaint.setColor(this.color);
		}

	}

	public boolean onTouchEvent(MotionEvent event) {

		float eventX = event.getX();
		float eventY = event.getY();
		// Maps view coordinates into bitmap space by undoing translation, then scale: with scale 2
		// and translation 100, a touch at x=300 lands at 100.
		float x = (eventX - matrixValues[Matrix.MTRANS_X])/matrixValues[Matrix.MSCALE_X];
		float y = (eventY - matrixValues[Matrix.MTRANS_Y])/matrixValues[Matrix.MSCALE_Y];

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			latestPoint = new TimedPoint(this, x, y, event.getEventTime());
			currentPoint = latestPoint;
			previousPoint = currentPoint;
			// The first segment widens from a fifth of the base width.
			lastWidth = width * 0.2f;
			break;

		case MotionEvent.ACTION_MOVE:

			previousPoint = currentPoint;
			currentPoint = latestPoint;
			latestPoint = new TimedPoint(this, x, y, event.getEventTime());

			if (currentPoint==null || previousPoint==null) {
				return (false);
			}

			float speed = latestPoint.velocityFrom(currentPoint);
			// Exponential smoothing of speed: with smoothing 0.3, a speed of 1 after a previous
			// value of 0.5 gives 0.65.
			float velocity = this.smoothing * speed + (1 - smoothing) * this.smoothedWidth;
			float newWidth = computeWidth(velocity);

			drawSegment(canvas, strokePaint, lastWidth, newWidth);

			this.smoothedWidth = velocity;
			this.lastWidth = newWidth;

			break;

		case MotionEvent.ACTION_UP:

			previousPoint = currentPoint;
			currentPoint = latestPoint;
			latestPoint = new TimedPoint(this, x, y, event.getEventTime());
			// The last segment tapers to width 0.
			drawSegment(canvas, strokePaint, lastWidth, 0.0f);
			break;

		}

		return (true);
	}
	
	public void resetDirtyRect() {
		// Reset invalidated region
		dirtyRect = new Rect();
		dirtyRect.left = 0;
		dirtyRect.right = canvas.getWidth();
		dirtyRect.top = 0;
		dirtyRect.bottom = canvas.getHeight();

	}
	
	public float getWidth() {
		return this.width;
	}

	public void initPaints() {
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(width);
		strokePaint.setColor(Color.BLACK);

		shadowPaint.setAntiAlias(true);
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeJoin(Paint.Join.ROUND);
		shadowPaint.setStrokeCap(Paint.Cap.ROUND);
		shadowPaint.setStrokeWidth(width);
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setAlpha(100);
	}
	
	public void clear() {
		// CLEAR mode makes every pixel of the bitmap transparent, whatever color is passed.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}
}
