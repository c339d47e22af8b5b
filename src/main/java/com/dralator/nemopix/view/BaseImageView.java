package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dralator.imagesdk.blend.BitmapUtils;

/**
 * Shows a working image through its own matrix: one finger pans (while draggable), two fingers
 * pinch-zoom. In EDIT mode a one-finger gesture instead records the bounds of an outline
 * (getStartP/getEndP) and ends the mode when the finger lifts.
 */
public class BaseImageView extends ImageView {
	private Bitmap image;
	private final Matrix imgMatrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private CanvasMode mode = CanvasMode.NONE;
	private ScaleMode scaleMode = ScaleMode.FIT_RECT;
	private boolean draggable = true;
	private final PointF startP = new PointF();
	private final PointF endP = new PointF();
	private final PointF last = new PointF();
	private float lastSpacing;

	public BaseImageView(Context context) {
		super(context);
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Bitmap getImage() {
		return image;
	}

	/** The bitmap becomes the working image, fitted by the scale mode. */
	public void setImage(Bitmap bitmap) {
		image = bitmap;
		imgMatrix.reset();
		refresh();
	}

	/** The live image-to-view matrix: changing it moves the image. */
	public Matrix getImgMatrix() {
		return imgMatrix;
	}

	public CanvasMode getMode() {
		return mode;
	}

	public void setMode(CanvasMode mode) {
		this.mode = mode;
	}

	/** True while a pan or pinch is under way. */
	public boolean isBusy() {
		return mode == CanvasMode.DRAG || mode == CanvasMode.ZOOM;
	}

	public PointF getStartP() {
		return startP;
	}

	public PointF getEndP() {
		return endP;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void setScale(ScaleMode scaleMode) {
		this.scaleMode = scaleMode;
		refresh();
	}

	/** The displayed size of an image pixel, across and down. */
	public float getWidthRatio() {
		return BitmapUtils.getScaleX(imgMatrix);
	}

	public float getHeightRatio() {
		return BitmapUtils.getScaleY(imgMatrix);
	}

	/** Fits the image again by the scale mode and redraws. */
	public void refresh() {
		if (image != null && !image.isRecycled() && getWidth() > 0 && getHeight() > 0) {
			float sx = getWidth() / (float) image.getWidth(), sy = getHeight() / (float) image.getHeight();
			float s = scaleMode == ScaleMode.CENTER ? Math.max(sx, sy) : Math.min(sx, sy);
			imgMatrix.setScale(s, s);
			imgMatrix.postTranslate((getWidth() - image.getWidth() * s) / 2, (getHeight() - image.getHeight() * s) / 2);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refresh();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (image != null && !image.isRecycled()) {
			canvas.drawBitmap(image, imgMatrix, paint);
		}
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(x, y);
			startP.set(x, y);
			endP.set(x, y);
			if (mode != CanvasMode.EDIT) mode = draggable ? CanvasMode.DRAG : CanvasMode.NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (mode != CanvasMode.EDIT && event.getPointerCount() == 2) {
				lastSpacing = spacing(event);
				mode = CanvasMode.ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == CanvasMode.EDIT) {
				startP.set(Math.min(startP.x, x), Math.min(startP.y, y));
				endP.set(Math.max(endP.x, x), Math.max(endP.y, y));
			} else if (mode == CanvasMode.ZOOM && event.getPointerCount() >= 2) {
				float spacing = spacing(event);
				if (lastSpacing > 0 && spacing > 0) {
					imgMatrix.postScale(spacing / lastSpacing, spacing / lastSpacing, (event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
				}
				lastSpacing = spacing;
				invalidate();
			} else if (mode == CanvasMode.DRAG) {
				imgMatrix.postTranslate(x - last.x, y - last.y);
				invalidate();
			}
			last.set(x, y);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (mode == CanvasMode.ZOOM) mode = CanvasMode.NONE;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = CanvasMode.NONE;
			break;
		}
		return true;
	}
}
