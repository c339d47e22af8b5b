/*
 * Edits one photo on screen: the image is shown through the base view's matrix, with movable
 * bitmap and text objects layered on top, and the user can draw, scratch, erase, cut shapes and
 * filter the picture. setImage keeps an editable copy in originalBitmap, and filters, erase
 * strokes, scratch previews and filter previews read from it while writing into the displayed
 * image. onTouchEvent routes each event in a fixed order: object-only handling when touch is off,
 * the selection brush, the draw/scratch brush, zoom, handle drags on the selected object, object
 * hits, taps, shape handles, freehand capture, and finally the base class. setDrawMode,
 * setScratchMode and setDrawEraseMode(true) are the only places that create strokeTool and its
 * target layers, so one of them must run before any stroke.
 */
package com.dralator.nemopix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.blend.MemoryLogger;
import com.dralator.imagesdk.effectaction.MonoSketch;
import com.dralator.imagesdk.filter.ContrastFilter;
import com.dralator.imagesdk.filter.CurvesFilter;
import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.GammaFilter;
import com.dralator.imagesdk.filter.HSBAdjustFilter;
import com.dralator.imagesdk.filter.LevelsFilter;
import com.dralator.imagesdk.filter.NativeFilter;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;
import com.dralator.imagesdk.filter.SaturationFilter;
import com.dralator.nemo.R;
import com.dralator.nemopix.BitmapFilterTask;
import com.dralator.nemopix.shape.BitmapObject;
import com.dralator.nemopix.shape.ChangeListener;
import com.dralator.nemopix.shape.PolygonObject;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.ShapeObject;
import com.dralator.nemopix.shape.ShapeType;
import com.dralator.nemopix.shape.TextLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class PhotoCanvasView extends BaseImageView {

	/**
	 * Mutable copy of the image taken in setImage. It is the source for applyFilters, for
	 * restoring pixels on erase, for the scratch filter and for prepareFilterPreview. Any edit
	 * committed through setImage replaces it.
	 */
	private Bitmap originalBitmap = null;
	/**
	 * Output of composeObjects. It is recycled and rebuilt on every call, so a caller must not
	 * keep using an earlier result.
	 */
	private Bitmap composedBitmap = null;

	/**
	 * Brush widths are stored per mode: penWidth for drawing and scratchWidth for scratching.
	 * getPenWidth and setPenWidth choose between them by scratchMode.
	 */
	private float penWidth = 15f;
	private int drawPenColor = Color.BLACK;
	/**
	 * Transparent layer the size of the image that strokeTool paints into in draw mode.
	 * updateScratch composites it onto the image, onDraw overlays it during a selection brush, and
	 * applyEraseMask uses its alpha as the keep mask.
	 */
	private Bitmap drawLayer = null;
	private boolean drawMode = false;
	private boolean scratchMode = false;
	/**
	 * Filled by BitmapFilterTask with scratchFilter applied to originalBitmap. Scratch strokes
	 * reveal it through scratchMask.
	 */
	private Bitmap scratchLayer = null;
	private float scratchWidth = 40f;
	private boolean objectSelectable = true;
	private boolean drawOrg = false;
	SceneObject selectedObject = null;
	private ActionCallback deleteListener = null;
	private ChangeListener selectListener = null;
	/**
	 * SceneObjects in stacking order: later entries are drawn on top and hit-tested first. Both
	 * add methods refuse once the list holds more than 10 entries, so they stop adding after the
	 * 11th.
	 */
	public ArrayList objects = new ArrayList();
	private PointF downPoint = new PointF();
	private PointF lastPoint = new PointF();
	private PointF tempPoint = new PointF();

	/**
	 * Stroke mask the size of originalBitmap. In scratch mode and in erase mode, strokeTool paints
	 * into it. A pixel with non-zero alpha marks where a stroke passed.
	 */
	Bitmap scratchMask;

	/**
	 * Set when a handle is pressed: the pointer's distance from the object's centre divided by the
	 * object's current scale. On a move, distance / startScale gives the new scale. Example:
	 * pressing 100 px out at scale 2 gives 50, and dragging to 150 px gives scale 3.
	 */
	private float startScale = 1f;
	private boolean filtersDirty = false;
	/**
	 * A null filter is skipped by applyFilters. The setters create each filter on first use.
	 */
	public ContrastFilter contrastFilter;
	public SaturationFilter saturationFilter;
	public CurvesFilter curvesFilter;
	public GammaFilter gammaFilter;
	public LevelsFilter levelsFilter;
	public HSBAdjustFilter hsbFilter;

	/**
	 * Factor applied by the last fitToView, or 4 after a zoom-in double tap. Double-tap handling
	 * compares it with 1 to decide whether to zoom in or fit.
	 */
	private float fitZoom = 1f;
	private boolean autoFit = true;

	/**
	 * Time in milliseconds of the previous single tap. An ACTION_UP within 250 ms of it counts as
	 * a double tap.
	 */
	private long lastTapTime = 0;

	private Paint bitmapPaint;

	private boolean modified = false;

	private int frame = 0;
	private ToolMode editMode = ToolMode.DRAW;

	/**
	 * Receives drawLayer in setDrawMode.
	 */
	private BitmapObject drawObject = new BitmapObject();
	/**
	 * 가장 최근에 만들어진 비트맵 오브젝트.
	 */
	private BitmapObject lastObject = null;
	boolean hasPendingChange = true;
	/**
	 * Filter used to build scratchLayer from the original. setScratchFilter replaces it and
	 * rebuilds the layer.
	 */
	NativeFilter scratchFilter = new MonoSketch();

	boolean touchDragged = false;
	private ShapeObject currentShape;

	/**
	 * Brush bound at construction to the one bitmap it paints into (drawLayer or scratchMask). It
	 * is replaced, not rebound, whenever the target changes.
	 */
	private SmoothStrokeBrush strokeTool;
	GestureDetector gestureDetector = new GestureDetector(
			new DeleteTapGestureListener(this));

	/**
	 * View-space points of the freehand outline being traced in EDIT mode. On finger-up they
	 * become a PolygonObject.
	 */
	private Vector freehandPoints = new Vector();
	private boolean freehandFilled = false;

	/**
	 * Pixel sizes read from dimension resources in the constructor. They set the touch square
	 * around handles and the drawn handle and line sizes.
	 */
	private int handleSize = 0;
	private int rectHandleSize = 0;

	private float dotLineWidth = 0;
	private float guideLineWidth = 0;
	private boolean eraseMode = false;
	/**
	 * While this is not eSEL_NONE, touches paint the selection brush into the layer, and
	 * finishShape applies that layer as an alpha mask instead of cutting a shape.
	 */
	private SelectionMode selectDrawMode = SelectionMode.eSEL_NONE;
	/**
	 * Angle in whole degrees of the pointer around the grabbed object's centre at the last event.
	 * Each move adds only the change since then to the object's rotation.
	 */
	int rotationAngle;
	boolean touchEnabled = true;
	/**
	 * Copy of the image made by prepareTransform. cancelRotate restores it and applyTransform
	 * drops it.
	 */
	private Bitmap transformBackup;
	private boolean rotateMode;
	private boolean rotatable = true;
	private boolean scalable = true;

	/**
	 * Inflated from XML. Only the paint and the handle and line sizes are set up here, and every
	 * bitmap layer starts null.
	 */
	public PhotoCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		handleSize = context.getResources().getDimensionPixelSize(
				R.dimen.transform_ctrl);
		rectHandleSize = context.getResources().getDimensionPixelSize(
				R.dimen.transform_rect_ctrl);
		dotLineWidth = context.getResources().getDimensionPixelSize(
				R.dimen.obj_dot_line_width);
		guideLineWidth = context.getResources().getDimensionPixelSize(
				R.dimen.obj_guide_dot_line_width);
	}

	/**
	 * Keeps the image covering the view. Translation is held between (viewSize - imageSize) and 0,
	 * and scale is held between 0.2 and 10. On an axis where the image is smaller than the view, it
	 * is centred instead. Example: a view 1080 wide and an image 2000 wide at scale 0.5 give 1000
	 * px, so the X translation becomes 540 - 500 = 40.
	 */
	private void clampMatrix(Matrix matrix) {
		float[] value = new float[9];
		matrix.getValues(value);

		// A layout size of -1 (MATCH_PARENT) is replaced by the view's actual size. Any other
		// value is taken as the size in pixels.
		int w1 = getLayoutParams().width;
		if (w1 == -1) {
			w1 = getWidth();
		}
		int h1 = getLayoutParams().height;
		if (h1 == -1) {
			h1 = getHeight();
		}

		Bitmap bitmap = getImage();
		if (bitmap != null) {

			int w2 = bitmap.getWidth();
			int h2 = bitmap.getHeight();

			// Scaled image size at the matrix's current scale, used for the edge limits before the
			// scale itself is clamped.
			int w3 = (int) (w2 * value[Matrix.MSCALE_X]);
			int h3 = (int) (h2 * value[Matrix.MSCALE_Y]);

			if (value[Matrix.MTRANS_X] < w1 - w3) {
				value[Matrix.MTRANS_X] = w1 - w3;
			}
			if (value[Matrix.MTRANS_Y] < h1 - h3) {
				value[Matrix.MTRANS_Y] = h1 - h3;
			}

			if (value[Matrix.MTRANS_X] > 0) {
				value[Matrix.MTRANS_X] = 0;
			}

			if (value[Matrix.MTRANS_Y] > 0) {
				value[Matrix.MTRANS_Y] = 0;
			}

			// If either axis exceeds 10, both are set to 10, so the aspect ratio is not distorted
			// at the top of the range.
			if (value[Matrix.MSCALE_X] > 10 || value[Matrix.MSCALE_Y] > 10) {
				value[Matrix.MSCALE_X] = 10;
				value[Matrix.MSCALE_Y] = 10;
			}

			if (value[Matrix.MSCALE_X] < 0.2) {
				value[Matrix.MSCALE_X] = 0.2f;
			}
			if (value[Matrix.MSCALE_Y] < 0.2) {
				value[Matrix.MSCALE_Y] = 0.2f;
			}
			// Size is recomputed with the clamped scale, so centring uses the scale that will
			// actually be stored.
			int imageWidth = (int) (w2 * value[Matrix.MSCALE_X]);
			int imageHeight = (int) (h2 * value[Matrix.MSCALE_Y]);
			if (imageWidth < w1) {
				value[Matrix.MTRANS_X] = w1 / 2f - imageWidth / 2f;
			}
			if (imageHeight < h1) {
				value[Matrix.MTRANS_Y] = h1 / 2f - imageHeight / 2f;
			}

			matrix.setValues(value);
		}
	}

	/**
	 * Tolerates null and already-recycled bitmaps, so it can be called repeatedly on the same
	 * field.
	 */
	private void recycleBitmap(final Bitmap source) {
		if (source != null && !source.isRecycled())
			source.recycle();
	}

	/**
	 * 홀드 가능한 뷰에 비트맵 오브젝트 추가.
	 * 
	 * @param bitmap
	 *            추가하려는 비트맵
	 * @return BitmapObject
	 */
	public SceneObject addBitmapObject(Bitmap bitmap) {
		SceneObject sceneobject = null;
		if (objects.size() > 10) {
			Toast.makeText(getContext(), R.string.Too_Many_Objects,
					Toast.LENGTH_LONG).show();
			return null;
		}
		// Keeps at most one object from this method: the previous one's buffer is recycled and it
		// is removed from the list before the new one is added. clearLastObject detaches it so
		// that it survives.
		if (lastObject != null) {
			lastObject.getBuffer().recycle();
			objects.remove(lastObject);
		}

		BitmapObject obj = new BitmapObject();
		obj.lockDrag();
		// SCREEN blending makes the overlay lighten the picture beneath it in both onDraw and
		// composeObjects.
		obj.getPaint().setXfermode(new PorterDuffXfermode(Mode.SCREEN));
		try {
			obj.setBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getContext(), "Out Of Memory", Toast.LENGTH_LONG)
					.show();
			return null;
		}

		// Scale maps the bitmap's shorter side onto the image's longer side, so the overlay covers
		// the whole picture. Example: image 2000x1000 and bitmap 500x800 give scale 2000/500 = 4.
		try {
			int width = getImage().getWidth();
			int height = getImage().getHeight();
			float scale = 1f;
			if (width > height) {
				if (bitmap.getWidth() < bitmap.getHeight()) {
					scale = width / (float) bitmap.getWidth();
				} else {
					scale = width / (float) bitmap.getHeight();
				}
			} else {
				if (bitmap.getWidth() < bitmap.getHeight()) {
					scale = height / (float) bitmap.getWidth();
				} else {
					scale = height / (float) bitmap.getHeight();
				}
			}
			obj.setScale(scale);
			if (obj.getBuffer() == null)
				return null;
			objects.add(obj);

			// Centres the object in image pixel coordinates. onDraw maps these bounds to the
			// screen through the image matrix.
			int left = width / 2 - obj.getBounds().width() / 2;
			int top = height / 2 - obj.getBounds().height() / 2;

			obj.getBounds().offsetTo(left, top);

			invalidate();

			obj.setOnChangeListener(selectListener);
		} catch (NullPointerException e) {
			return null;
		}
		sceneobject = obj;
		lastObject = obj;
		return sceneobject;
	}

	/**
	 * 홀드 가능한 뷰에 텍스트 오브젝트 추가.
	 * 
	 * @param text
	 *            추가하려는 텍스트
	 * @return TextLayer
	 */
	public SceneObject addTextObject(String text) {
		SceneObject object = null;
		if (objects.size() > 10) {
			Toast.makeText(getContext(), R.string.Too_Many_Objects,
					Toast.LENGTH_LONG).show();
			return null;
		}

		// An image must already be set; it supplies the centring size.
		int width = getImage().getWidth();
		int height = getImage().getHeight();
		TextLayer obj = new TextLayer();
		obj.setText(text);

		int left = width / 2 - obj.getBounds().width() / 2;
		int top = height / 2 - obj.getBounds().height() / 2;

		// offset, not offsetTo: the centring shift is added to wherever TextLayer placed its
		// bounds.
		obj.getBounds().offset(left, top);
		obj.applyMatrix(getImgMatrix());
		objects.add(obj);

		invalidate();

		obj.setOnChangeListener(selectListener);

		object = obj;

		return object;
	}

	/**
	 * Recycles the object's buffer, so the object cannot be drawn again. deleteListener fires once
	 * per call, and so once per object when clearObjects empties the list.
	 */
	public void removeObject(SceneObject object) {
		objects.remove(object);
		if (!object.getBuffer().isRecycled())
			object.getBuffer().recycle();
		if (deleteListener != null) {
			deleteListener.onComplete();
		}
	}

	/**
	 * Keeps only the pixels inside the shape and makes the image the size of the shape's bounds
	 * clipped to the picture.
	 */
	public void cutShape(ShapeObject shape) {
		mergeShape(shape, false);
	}

	/**
	 * Erases the inside of the shape from the image and leaves the rest. The result becomes the
	 * new original through setImage.
	 */
	public void cutShapeOptional(ShapeObject shape, boolean refilter) {
		if (shape == null) {
			return;
		}
		try {
			float[] value = new float[9];
			getImgMatrix().getValues(value);
			Bitmap src = getImage();
			// View-to-image mapping is (view - translate) / scale. Example: a shape left of 300
			// with translate 100 and scale 0.5 lands at image x 400, and a 200 px view width
			// becomes 400 image pixels.
			int left = (int) ((shape.getTransformedBounds().left - value[Matrix.MTRANS_X]) / (value[Matrix.MSCALE_X]));
			int top = (int) ((shape.getTransformedBounds().top - value[Matrix.MTRANS_Y]) / (value[Matrix.MSCALE_Y]));
			int right = left
					+ (int) (shape.getTransformedBounds().width() / (value[Matrix.MSCALE_X]));
			int bottom = top
					+ (int) (shape.getTransformedBounds().height() / (value[Matrix.MSCALE_Y]));

			int safeTop = Math.max(0, top);
			int safeLeft = Math.max(0, left);
			int safeWidth = Math.min(src.getWidth(), right - safeLeft);
			int safeHeight = Math.min(src.getHeight(), bottom - safeTop);

			// Shape box intersected with the image bounds. The mask covers only this region.
			Rect rect = new Rect();
			rect.left = Math.max(left, 0);
			rect.right = Math.min(right, src.getWidth());
			rect.top = Math.max(top, 0);
			rect.bottom = Math.min(bottom, src.getHeight());

			Bitmap mask = Bitmap.createBitmap(rect.width(), rect.height(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(mask);
			Paint maskFilter = new Paint();
			maskFilter.setColor(Color.TRANSPARENT);
			RectF f = new RectF();
			f.left = 0;
			f.right = mask.getWidth();
			f.top = 0;
			f.bottom = mask.getHeight();
			Paint maskp = new Paint();
			maskp.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			maskp.setColor(Color.TRANSPARENT);
			c.drawRect(f, maskp);

			// f is the full shape box in mask coordinates. It starts at a negative offset when the
			// shape begins outside the image, so the drawn shape is clipped rather than shifted.
			f.left = left - safeLeft;
			f.right = f.left + right - left;
			f.top = top - safeTop;
			f.bottom = f.top + bottom - top;
			maskFilter.setARGB(255, 0, 0, 0);
			maskFilter.setAntiAlias(true);

			switch (shape.getShapeType()) {
			case RECT:
				c.drawRect(f, maskFilter);
				break;
			case OVAL:
				c.drawOval(f, maskFilter);
				break;
			case ROUNDRECT:
				// Corner radius is multiplied by 1 / (shape scale × image scale), taking the Y
				// scale for a wide box and the X scale for a tall one. Example: shape scale 2 and
				// image scale 0.5 give a factor of 1, so a radius of 20 stays 20.
				float scale = 0f;
				if (shape.getTransformedBounds().width() > shape
						.getTransformedBounds().height()) {
					scale = 1f / (shape.getScale() * BitmapUtils
							.getScaleY(getImgMatrix()));
				} else {
					scale = 1f / (shape.getScale() * BitmapUtils
							.getScaleX(getImgMatrix()));
				}

				c.drawRoundRect(f, shape.getCornerRadius() * scale,
						shape.getCornerRadius() * scale, maskFilter);
				break;
			// The polygon is read from currentShape. The PointF objects returned are divided in
			// place by the image scale (value[0], value[4]), then moved to the shape's corner.
			case CUSTOM:
				Path path = new Path();
				Vector points = ((PolygonObject) currentShape)
						.getScaledPoints();
				int dx = currentShape.getTransformedBounds().left;
				int dy = currentShape.getTransformedBounds().top;
				PointF p0 = (PointF) points.elementAt(0);

				p0.x /= value[0];
				p0.y /= value[4];

				path.moveTo((p0.x), (p0.y));
				for (int i = 1; i < points.size(); i++) {
					PointF p = (PointF) points.elementAt(i);
					p.x /= value[0];
					p.y /= value[4];

					path.lineTo((p.x), (p.y));
				}
				// The points are relative to the shape, whose corner sits at f on the mask.
				path.offset(f.left, f.top);
				c.drawPath(path, maskFilter);
				break;
			}
			// masking target bitmap.
			int maskWidth = mask.getWidth();
			int maskHeight = mask.getHeight();
			// The image is changed one row at a time, in place, over the clipped region only.
			for (int y = 0; y < maskHeight; ++y) {
				int tempMask[] = new int[maskWidth];
				int tempSrc[] = new int[maskWidth];
				mask.getPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
				src.getPixels(tempSrc, 0, maskWidth, rect.left, rect.top + y,
						maskWidth, 1);
				for (int x = 0; x < maskWidth; ++x) {
					// Any non-zero mask pixel, including faint antialiased edge pixels, clears the
					// image pixel completely.
					if (tempMask[x] != 0) {
						tempSrc[x] = Color.TRANSPARENT;
					}
				}

				src.setPixels(tempSrc, 0, maskWidth, rect.left, y + rect.top,
						maskWidth, 1);
			}
			mask.recycle();
			// setImage replaces originalBitmap with this result and refits the view, so the erase
			// cannot be undone from the original.
			setImage(src.copy(src.getConfig(), true));
		} catch (OutOfMemoryError e) {
			Toast.makeText(getContext(), "Out Of Memory", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}

	public boolean isScratchMode() {
		return scratchMode;
	}

	/**
	 * Object-only touch handling, used by onTouchEvent when touch is disabled. It returns true
	 * when a handle or an object took the event, other than ACTION_MOVE on objects, and false
	 * otherwise.
	 */
	public boolean handleObjectTouch(MotionEvent event) {
		int handleSize = this.handleSize;
		boolean handled = true;
		if (selectedObject != null
				&& selectedObject.getCorners(handleSize) != null) {
			if (!selectedObject.isDragLocked()) {
				Point[] corners = selectedObject.getCorners(handleSize);
				for (int i = 0; i < corners.length; i++) {
					Point p = corners[i];
					Rect rect = new Rect();
					rect.left = p.x - handleSize / 2;
					rect.right = rect.left + handleSize;
					rect.top = p.y - handleSize / 2;
					rect.bottom = rect.top + handleSize;
					// A handle is hit inside a handleSize square centred on the corner. A handle
					// that is already selected keeps receiving moves after the finger leaves that
					// square.
					if (rect.contains((int) event.getX(), (int) event.getY())
							|| selectedObject.isSelected(i)) {
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
						// Records the starting angle and the distance-to-scale ratio. Later moves
						// are measured against these.
						case MotionEvent.ACTION_POINTER_DOWN:
							double x = (event.getX() - selectedObject
									.getTransformedBounds().centerX());
							double y = (event.getY() - selectedObject
									.getTransformedBounds().centerY());
							double angle = Math.atan2(y, x);
							rotationAngle = (int) Math.toDegrees(angle);
							startScale = (float) Math.sqrt(x * x + y * y)
									/ selectedObject.getScale();
							selectedObject.select(i);
							return handled;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_POINTER_UP:
							selectedObject.onTouchEvent(event);
							selectedObject.clearSelection();
							invalidate();
							return handled;
						case MotionEvent.ACTION_MOVE:
							if (selectedObject.isSelected(i)) {
								x = (event.getX() - selectedObject
										.getTransformedBounds().centerX());
								y = (event.getY() - selectedObject
										.getTransformedBounds().centerY());
								angle = Math.atan2(y, x);
								// Rotation changes by the angle moved since the last event, in
								// whole degrees. Example: 30° before and 45° now adds 15°.
								int r = (int) Math.toDegrees(angle)
										- rotationAngle;

								selectedObject.setRotation(selectedObject
										.getRotation() + r);
								rotationAngle = (int) Math.toDegrees(angle);

								float scale = (float) Math.sqrt(x * x + y * y)
										/ startScale;
								selectedObject.setScale(scale);
								invalidate();
								return handled;
							}
						}
					}
				}
			}
		}

		if (objectSelectable) {
			boolean handleTouch = false;
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			SceneObject target = null;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// Walks from the top of the stack down. The first pressed object becomes selected
				// and ends the loop, so objects beneath it never see the down event.
				for (int i = 0; i < objects.size(); i++) {
					target = (SceneObject) objects.get(objects.size() - i - 1);
					if (target.onTouchEvent(event)) {
						handleTouch = true;
					}
					if (target.isPressed()) {
						invalidate();
						setSelectedObject(target);
						handleTouch = true;
						break;
					}
				}
				// target is the last object tried. If it is not pressed, no object was hit and the
				// selection is cleared. With an empty list the selection is left as it was.
				if (target != null && !(target.isPressed())) {
					setSelectedObject(null);
				}
				break;
			// Every other action goes to all objects without stopping, so a drag in progress keeps
			// receiving moves.
			default:
				for (int i = 0; i < objects.size(); i++) {
					target = (SceneObject) objects.get(objects.size() - i - 1);
					if (target.onTouchEvent(event)) {
						handleTouch = true;
					}
					if (target.isPressed()) {
						invalidate();
						handleTouch = true;
					}
				}
			}
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
					&& selectListener != null && objectSelectable) {
				selectListener.onChange(selectedObject);
			}
			// Moves never return here, so they fall through to false even when an object handled
			// them.
			if (!((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
					&& handleTouch) {
				return handled;
			}

		}

		return false;
	}

	/**
	 * 홀드 가능한 뷰에 비트맵 오브젝트 추가.
	 * 
	 * @param bitmap
	 *            추가하려는 비트맵
	 * @return BitmapObject
	 */
	public SceneObject addBitmapObjectSafe(Bitmap bitmap) {
		// Adds a bitmap object without replacing lastObject and without SCREEN blending. It also
		// works before any image is loaded.
		SceneObject sceneobject = null;
		if (objects.size() > 10) {
			Toast.makeText(getContext(), R.string.Too_Many_Objects,
					Toast.LENGTH_LONG).show();
			return null;
		}

		BitmapObject obj = new BitmapObject();
		// With no image yet, a blank image the size of the bitmap becomes the background, so the
		// sizes below are defined.
		if (getImage() == null) {
			Bitmap orgBitmap = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), bitmap.getConfig());
			try {
				setImage(orgBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			obj.setBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getContext(), "Out Of Memory", Toast.LENGTH_LONG)
					.show();
			return null;
		}

		try {
			int width = getImage().getWidth();
			int height = getImage().getHeight();

			// A bitmap as wide or as tall as the image is shrunk to half the image width. Example:
			// a 1000 px image and a 1200 px bitmap give (1000/2)/1200 ≈ 0.42, using integer
			// halving of the width.
			if (!obj.isDragLocked()
					&& (width <= bitmap.getWidth() || height <= bitmap
							.getHeight())) {
				obj.setScale((width / 2) / (float) bitmap.getWidth());
			}
			if (obj.getBuffer() == null)
				return null;
			objects.add(obj);

			int left = width / 2 - obj.getBounds().width() / 2;
			int top = height / 2 - obj.getBounds().height() / 2;

			obj.getBounds().offsetTo(left, top);

			invalidate();

			obj.setOnChangeListener(selectListener);

			sceneobject = obj;
		} catch (NullPointerException e) {
			return null;
		}
		return sceneobject;
	}

	/**
	 * 모든 오브젝트들을 삭제.
	 */
	public void clearObjects() {

		// Locks the same list monitor as onDraw, so a frame cannot draw objects that are being
		// recycled.
		synchronized (objects) {
			while (objects.size() > 0) {
				SceneObject sceneObject = (SceneObject) objects.get(0);
				removeObject(sceneObject);
			}
		}

		// The image layers are recycled too, so a new image and mode setup are needed before
		// drawing again.
		recycleBitmap(originalBitmap);
		recycleBitmap(composedBitmap);
		recycleBitmap(drawLayer);
		recycleBitmap(scratchLayer);
	}

	/**
	 * Crops the image to the shape: pixels inside the shape keep their colour and those outside
	 * become transparent. With resize, the crop is redrawn at the shape's untransformed bounds
	 * size.
	 */
	public void mergeShape(ShapeObject shape, boolean resize) {

		if (shape == null) {
			return;
		}

		try {

			float[] value = new float[9];
			getImgMatrix().getValues(value);
			Bitmap src = getImage();
			int left = (int) ((shape.getTransformedBounds().left - value[Matrix.MTRANS_X]) / (value[Matrix.MSCALE_X]));
			int top = (int) ((shape.getTransformedBounds().top - value[Matrix.MTRANS_Y]) / (value[Matrix.MSCALE_Y]));
			int right = (int) (shape.getTransformedBounds().width() / (value[Matrix.MSCALE_X]))
					+ left;
			int bottom = (int) (shape.getTransformedBounds().height() / (value[Matrix.MSCALE_Y]))
					+ top;

			int safeTop = Math.max(0, top);
			int safeLeft = Math.max(0, left);
			int safeWidth = Math.min(src.getWidth(), right - safeLeft);
			int safeHeight = Math.min(src.getHeight(), bottom - safeTop);

			Rect rect = new Rect();
			rect.left = Math.max(left, 0);
			rect.right = Math.min(right, src.getWidth());
			rect.top = Math.max(top, 0);
			rect.bottom = Math.min(bottom, src.getHeight());

			// Despite its name, mask holds the clipped image pixels, and finalBmp holds the shape
			// drawn in opaque black.
			Bitmap mask = Bitmap.createBitmap(src, rect.left, rect.top,
					rect.width(), rect.height());

			Bitmap finalBmp = Bitmap.createBitmap(mask.getWidth(),
					mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(finalBmp);
			Paint maskFilter = new Paint();
			maskFilter.setColor(Color.TRANSPARENT);
			RectF f = new RectF();

			f.left = 0;
			f.right = finalBmp.getWidth();
			f.top = 0;
			f.bottom = finalBmp.getHeight();
			c.drawRect(f, maskFilter);

			f.left = left - safeLeft;
			f.right = f.left + right - left;
			f.top = top - safeTop;
			f.bottom = f.top + bottom - top;
			maskFilter.setARGB(255, 0, 0, 0);
			maskFilter.setAntiAlias(true);

			switch (shape.getShapeType()) {
			case RECT:
				c.drawRect(f, maskFilter);
				break;
			case OVAL:
				c.drawOval(f, maskFilter);
				break;
			case ROUNDRECT:
				float scale = 0f;
				if (shape.getTransformedBounds().width() > shape
						.getTransformedBounds().height()) {
					scale = 1f / (shape.getScale() * BitmapUtils
							.getScaleY(getImgMatrix()));
				} else {
					scale = 1f / (shape.getScale() * BitmapUtils
							.getScaleX(getImgMatrix()));
				}

				c.drawRoundRect(f, shape.getCornerRadius() * scale,
						shape.getCornerRadius() * scale, maskFilter);
				break;
			case CUSTOM:
				Path path = new Path();
				Vector points = ((PolygonObject) currentShape)
						.getScaledPoints();
				int dx = currentShape.getTransformedBounds().left;
				int dy = currentShape.getTransformedBounds().top;
				PointF p0 = (PointF) points.elementAt(0);

				p0.x /= value[0];
				p0.y /= value[4];

				path.moveTo((p0.x), (p0.y));
				for (int i = 1; i < points.size(); i++) {
					PointF p = (PointF) points.elementAt(i);
					p.x /= value[0];
					p.y /= value[4];

					path.lineTo((p.x), (p.y));
				}
				// The points are relative to the shape, whose corner sits at f on the mask.
				path.offset(f.left, f.top);
				c.drawPath(path, maskFilter);
				break;
			}
			// masking target bitmap.
			int maskWidth = mask.getWidth();
			int maskHeight = mask.getHeight();
			for (int y = 0; y < maskHeight; ++y) {
				int tempMask[] = new int[maskWidth];
				int tempSrc[] = new int[maskWidth];
				finalBmp.getPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
				mask.getPixels(tempSrc, 0, maskWidth, 0, y, maskWidth, 1);
				for (int x = 0; x < maskWidth; ++x) {
					if (tempMask[x] != 0) {
						// For a fully covered pixel the mask value is 0xFF000000, and XOR-ing it
						// with 0xFF000000 leaves 0, so the result is the image pixel. Example:
						// 0xFF000000 ^ 0xFF000000 ^ 0xFF336699 = 0xFF336699. Pixels outside the
						// shape stay 0.
						tempMask[x] = tempMask[x] ^ 0xFF000000 ^ tempSrc[x];
					}
				}

				finalBmp.setPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
			}
			// Target size is the shape's untransformed bounds. Example: a 400 px crop at image
			// scale 0.5 with bounds and transformed widths both 200 is drawn 400 × 0.5 × 200/200 =
			// 200 px wide.
			if (resize) {
				Bitmap tempBmp = Bitmap.createBitmap(
						(int) (shape.getBounds().width()),
						(int) (shape.getBounds().height()),
						Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas(tempBmp);
				Matrix resizeMatrix = new Matrix();

				resizeMatrix.postScale(shape.getBounds().width()
						/ shape.getTransformedBounds().width()
						* value[Matrix.MSCALE_X], shape.getBounds().height()
						/ shape.getTransformedBounds().height()
						* value[Matrix.MSCALE_Y]);

				resizeMatrix.postTranslate(-f.left, -f.top);

				Rect resizeRect = new Rect();
				resizeRect.set(0, 0, finalBmp.getWidth(), finalBmp.getHeight());

				RectF targetRect = new RectF();
				targetRect.set(-f.left, -f.top, -f.left + finalBmp.getWidth()
						* value[Matrix.MSCALE_X]
						* shape.getBounds().width()
						/ shape.getTransformedBounds().width(), -f.top
						+ finalBmp.getHeight() * value[Matrix.MSCALE_Y]
						* shape.getBounds().height()
						/ shape.getTransformedBounds().height());
				tempCanvas.drawBitmap(finalBmp, resizeRect, targetRect, null);
				setImage(tempBmp);
				finalBmp.recycle();
			} else {
				setImage(finalBmp);
			}
			mask.recycle();
		} catch (OutOfMemoryError e) {
			Toast.makeText(getContext(), "Out Of Memory", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Detaches lastObject without removing it, so the next addBitmapObject leaves it in the list.
	 */
	public void clearLastObject() {
		lastObject = null;
	}

	/**
	 * Recycles and removes the object from the latest addBitmapObject, if any.
	 */
	public void removeLastObject() {
		if (lastObject != null) {
			lastObject.getBuffer().recycle();
			objects.remove(lastObject);
		}
		lastObject = null;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * The first active filter reads originalBitmap and writes into the image, and each later one
	 * filters the image in place. The order is hue, contrast, saturation, gamma, levels, curves.
	 * Because the chain starts from the original every time, repeated calls do not compound.
	 */
	public void applyFilters() {

		Bitmap src = originalBitmap;
		if (hsbFilter != null) {
			hsbFilter.filter(src, getImage());
			src = getImage();
		}
		if (contrastFilter != null) {
			contrastFilter.filter(src, getImage());
			src = getImage();
		}
		if (saturationFilter != null) {
			saturationFilter.filter(src, getImage());
			src = getImage();
		}
		if (gammaFilter != null) {
			gammaFilter.filter(src, getImage());
			src = getImage();
		}
		if (levelsFilter != null) {
			levelsFilter.filter(src, getImage());
			src = getImage();
		}
		if (curvesFilter != null) {
			curvesFilter.filter(src, getImage());
		}
		modified = true;
	}

	/**
	 * Scales the matrix by viewWidth / displayedWidth around the view centre, so the image width
	 * fills the view. Example: view 1080 and image 2160 at scale 1 give a factor of 0.5. fitZoom
	 * stores that factor, not the resulting absolute scale.
	 */
	public void fitToView() {
		float value[] = new float[9];
		getImgMatrix().getValues(value);
		int w2 = getWidth();
		int w3 = getImage().getWidth();
		int h3 = getImage().getHeight();
		int w4 = (int) (w3 * value[Matrix.MSCALE_X]);

		value[Matrix.MSCALE_Y] = value[Matrix.MSCALE_X] = (float) w2
				/ (float) w4;

		w4 = (int) (w3 * value[Matrix.MSCALE_X]);

		fitZoom = value[Matrix.MSCALE_X];

		getImgMatrix().postScale(fitZoom, fitZoom, getWidth() / 2, getHeight()
				/ 2);
		// Clamping afterwards keeps the scale within 0.2–10 and recentres or pins the translation.
		clampMatrix(getImgMatrix());
	}

	public ArrayList getChildList() {
		return objects;
	}

	public int getDrawPenColor() {
		return drawPenColor;
	}

	public ToolMode getEditMode() {
		return editMode;
	}

	public Bitmap getEfectedBitmap() {
		return getImage();
	}

	public Bitmap getFilteredBitmap() {
		return getImage();
	}

	public Bitmap getOrgBitmap() {
		return originalBitmap;
	}

	/**
	 * Returns the width of the mode in use, not strokeTool's current width.
	 */
	public float getPenWidth() {
		if (scratchMode) {
			return scratchWidth;
		} else {
			return penWidth;
		}
	}

	public NativeFilter getScratchFilter() {
		return scratchFilter;
	}

	public SelectionMode getSelectDrawMode() {
		return selectDrawMode;
	}

	public SceneObject getSelectedObject() {
		return selectedObject;
	}

	public ShapeObject getShape() {
		return currentShape;
	}

	public float getStroke() {
		return strokeTool.getWidth();
	}

	/**
	 * Leaves the image pixels untouched. prepareFilterPreview restores them from the original.
	 */
	public void resetFilters() {
		contrastFilter = null;
		saturationFilter = null;
		curvesFilter = null;
		gammaFilter = null;
		levelsFilter = null;
		hsbFilter = null;
	}

	public void clearComposedBitmap() {
		recycleBitmap(composedBitmap);
	}

	/**
	 * Flattens the image and every object into a new bitmap of the image's size. Each object is
	 * drawn at its bounds' top-left in image pixels, with its own paint (SCREEN for
	 * addBitmapObject overlays). The previous result is recycled.
	 */
	public Bitmap composeObjects() {

		recycleBitmap(composedBitmap);
		composedBitmap = Bitmap.createBitmap(getImage().getWidth(), getImage()
				.getHeight(), getImage().getConfig());
		Canvas canvas = new Canvas(composedBitmap);
		canvas.drawColor(Color.TRANSPARENT, Mode.SRC_IN);
		canvas.drawBitmap(getImage(), 0, 0, bitmapPaint);
		Iterator iterator = objects.iterator();
		while (iterator.hasNext()) {
			SceneObject object = (SceneObject) iterator.next();
			object.applyMatrix(getImgMatrix());
			canvas.drawBitmap(object.getBuffer(), object.getBounds().left,
					object.getBounds().top, object.getPaint());
		}
		return composedBitmap;

	}

	/**
	 * Copies the original into drawLayer, clears the original to transparent, then starts a fresh
	 * dirty region and redraws. drawLayer must already exist.
	 */
	public void commitScratch() {

		Paint maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		Canvas layerCanvas = new Canvas(drawLayer);
		layerCanvas.drawBitmap(originalBitmap, 0, 0, null);
		Canvas canvas = new Canvas(originalBitmap);
		canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);

		strokeTool.resetDirtyRect();
		updateScratch();
	}

	/**
	 * Applies the latest strokes to the image inside the brush's dirty rectangle, in image pixels,
	 * then invalidates the matching screen area.
	 */
	public void updateScratch() {

		float[] value = new float[9];
		getImgMatrix().getValues(value);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		paint.setStyle(Style.STROKE);
		Canvas canvas = new Canvas(getImage());
		Rect dirtyRect = strokeTool.getDirtyRect();
		dirtyRect.intersect(0, 0, getImage().getWidth(), getImage().getHeight());
		if (scratchMode) { // 긁기도구...
			// 스크래치 마스크와 스크래치 레이어를 마스킹하여 이미지에 스크래치 경과를 보여준다.
			Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는
															// 캔버스.
			Paint imaskPaint = new Paint(); // 혼합 마스크 페인트.
			imaskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			// In both erase branches, strokeTool paints scratchMask (setDrawEraseMode binds it
			// there). Each touched pixel is restored from the original, and the matching layer
			// pixel is cleared.
			if (editMode == ToolMode.ERASE) {
				for (int y = 0; y < dirtyRect.height(); y++) {
					for (int x = 0; x < dirtyRect.width(); x++) {
						try {
							int alpha = Color.alpha(scratchMask.getPixel(
									dirtyRect.left + x, dirtyRect.top + y));

							if (alpha > 0) {
								int color = originalBitmap.getPixel(dirtyRect.left
										+ x, dirtyRect.top + y);
								getImage().setPixel(dirtyRect.left + x,
										dirtyRect.top + y, color);
								scratchLayer.setPixel(dirtyRect.left + x,
										dirtyRect.top + y, Color.TRANSPARENT);
							}
						} catch (IllegalArgumentException e) {
							// out of bitmap bounds: skip the rest of this row
							break;
						}
					}
				}
			} else {
				// SRC_IN keeps the mask's stroke coverage but takes scratchLayer's colours, so the
				// filtered picture appears only where strokes passed.
				maskCanvas.drawBitmap(scratchLayer, dirtyRect, dirtyRect,
						imaskPaint);
				canvas.drawBitmap(scratchMask, dirtyRect, dirtyRect, null);
			}
		} else {
			// 드로잉..도구
			// 드로잉 레이어 표시.
			Paint whiteMask = new Paint();
			whiteMask.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));

			if (editMode == ToolMode.ERASE) {
				for (int y = 0; y < dirtyRect.height(); y++) {
					for (int x = 0; x < dirtyRect.width(); x++) {
						try {
							int alpha = Color.alpha(scratchMask.getPixel(
									dirtyRect.left + x, dirtyRect.top + y));

							if (alpha > 0) {
								int color = originalBitmap.getPixel(dirtyRect.left
										+ x, dirtyRect.top + y);
								getImage().setPixel(dirtyRect.left + x,
										dirtyRect.top + y, color);
								drawLayer.setPixel(dirtyRect.left + x,
										dirtyRect.top + y, Color.TRANSPARENT);
							}
						} catch (IllegalArgumentException e) {
							// out of bitmap bounds: skip the rest of this row
							break;
						}
					}
				}
			} else {
				// The whole draw layer is drawn onto the image, not just the dirty part.
				canvas.drawBitmap(drawLayer, 0, 0, null);
			}

		}
		int maskWidth = getImage().getWidth();
		int maskHeight = getImage().getHeight();

		// Image-to-view mapping (image × scale + translate). Example: left 100 at scale 0.5 and
		// translate 40 gives 90.
		dirtyRect.left = (int) (dirtyRect.left * value[Matrix.MSCALE_X]
				+ value[Matrix.MTRANS_X]);
		dirtyRect.right = (int) (dirtyRect.right * value[Matrix.MSCALE_X]
				+ value[Matrix.MTRANS_X]);
		dirtyRect.top = (int) (dirtyRect.top * value[Matrix.MSCALE_Y]
				+ value[Matrix.MTRANS_Y]);
		dirtyRect.bottom = (int) (dirtyRect.bottom * value[Matrix.MSCALE_Y]
				+ value[Matrix.MTRANS_Y]);
		invalidate(dirtyRect);
	}

	/**
	 * SRC_IN draws the original only where the image has alpha, so opaque areas return to the
	 * original and transparent areas stay transparent. Strokes, the mask and the draw layer are
	 * then cleared.
	 */
	public void discardDrawing() {
		if (!getFilteredBitmap().isRecycled()) {
			Paint imaskPaint = new Paint();
			imaskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			Canvas orgCanvas = new Canvas(getFilteredBitmap());
			orgCanvas.drawBitmap(getOrgBitmap(), 0, 0, imaskPaint);
			invalidate();

			strokeTool.clear();
		}
		if (scratchMask != null) {
			Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는 캔버스.
			maskCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		}
		// drawLayer must exist, so setDrawMode must have run.
		Canvas canvas = new Canvas(drawLayer);
		canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
	}

	public void finishShape() {

		// With no selection brush, the shape is cut: erase mode removes the inside and otherwise
		// the image is cropped to it. With a brush, the painted layer becomes the alpha mask.
		if (selectDrawMode == SelectionMode.eSEL_NONE) {
			if (eraseMode) {
				cutShapeOptional(currentShape, true); // erase mode
			} else {
				cutShape(currentShape);
			}

			currentShape = null;
			refresh();

		} else {
			applyEraseMask();

			selectDrawMode = SelectionMode.eSEL_NONE;
			refresh();
		}
	}

	/**
	 * Each image pixel keeps its RGB but takes drawLayer's alpha: unpainted areas become
	 * transparent and painted ones stay. Example: layer alpha 0 hides the pixel, and alpha 255
	 * shows it fully. drawLayer must match the image's size.
	 */
	public void applyEraseMask() {
		try {

			float[] value = new float[9];
			getImgMatrix().getValues(value);
			Bitmap src = getImage();

			Bitmap result = drawLayer;
			int maskWidth = src.getWidth();
			int maskHeight = src.getHeight();

			for (int y = 0; y < maskHeight; ++y) {
				int tempMask[] = new int[maskWidth];
				int tempSrc[] = new int[maskWidth];
				result.getPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
				src.getPixels(tempSrc, 0, maskWidth, 0, y, maskWidth, 1);
				for (int x = 0; x < maskWidth; ++x) {
					tempMask[x] = Color.argb(Color.alpha(tempMask[x]),
							Color.red(tempSrc[x]), Color.green(tempSrc[x]),
							Color.blue(tempSrc[x]));
				}

				src.setPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
			}
			// The copy becomes the new original through setImage, and the view is refitted.
			setImage(src.copy(src.getConfig(), true));
		} catch (OutOfMemoryError e) {
			Toast.makeText(getContext(), "Out Of Memory", Toast.LENGTH_SHORT)
					.show();
		}catch(Exception e){
			e.printStackTrace();
		}
		invalidate();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		super.onDraw(canvas);

		// When drawOrg is set, the original is drawn over the image through the same matrix for
		// comparison.
		if (drawOrg) {
			canvas.drawBitmap(originalBitmap, getImgMatrix(), null);
		}

		try {

			synchronized (objects) {
				for (SceneObject object : (ArrayList<SceneObject>) objects) {
					object.applyMatrix(getImgMatrix());
					// The source rectangle is the object's untransformed size from the buffer
					// origin, stretched into its transformed bounds on screen.
					Rect rect = new Rect(0, 0, 0, 0);
					rect.right = object.getBounds().width();
					rect.bottom = object.getBounds().height();
					canvas.drawBitmap(object.getBuffer(), rect,
							object.getTransformedBounds(), object.getPaint());
				}
			}

			if (selectedObject != null) {
				Paint dotline = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				dotline.setARGB(50, 25, 25, 25);
				Paint pathStroke = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				Paint pathFill = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				pathStroke.setPathEffect(new DashPathEffect(new float[] { 12,
						12 }, 0));
				pathStroke.setColor(Color.argb(255, 255, 255, 255));
				pathStroke.setStrokeWidth(dotLineWidth);
				pathStroke.setStyle(Style.STROKE);
				pathFill.setColor(Color.argb(35, 255, 255, 255));
				pathFill.setStyle(Style.FILL);

				RectF bounds = new RectF();
				bounds.set(selectedObject.getTransformedBounds());
				dotline.setPathEffect(new DashPathEffect(new float[] { 12, 12 },
						0));
				dotline.setColor(Color.argb(170, 255, 255, 255));

				dotline.setStyle(Style.STROKE);
				dotline.setPathEffect(new DashPathEffect(
						new float[] { 24, 24 }, 0));
				dotline.setColor(Color.argb(119, 255, 255, 255));
				dotline.setStrokeWidth(guideLineWidth);

				// Corners 0–3 outline the object and get round handles. Indices 4–7 get bar
				// handles, drawn only when dragging is not locked.
				Point[] corners = selectedObject.getCorners(handleSize);
				Path path = new Path();
				path.moveTo(corners[0].x, corners[0].y);
				path.lineTo(corners[1].x, corners[1].y);
				path.lineTo(corners[2].x, corners[2].y);
				path.lineTo(corners[3].x, corners[3].y);
				path.lineTo(corners[0].x, corners[0].y);

				canvas.drawPath(path, pathFill);
				canvas.drawPath(path, dotline);
				dotline.setStyle(Style.FILL);
				Point p;
				if (!selectedObject.isDragLocked()) {
					Rect rect = new Rect();
					// Bars are five handle-sizes long and one thick. Example: rectHandleSize 6
					// gives a 30x6 bar, and the side of the point it extends from depends on the
					// index.
					int size = rectHandleSize * 5;
					for (int i = 0; i < corners.length; i++) {
						p = corners[i];
						if (i < 4) {
							dotline.setColor(getContext().getResources()
									.getColor(R.color.circle_control_color));
							canvas.drawCircle(p.x, p.y, handleSize / 4,
									dotline);
						} else {
							dotline.setColor(getContext().getResources()
									.getColor(R.color.rect_control_color));
							switch (i) {
							case 4:
								rect.left = p.x - size / 2;
								rect.right = rect.left + size;
								rect.top = p.y;
								rect.bottom = rect.top + rectHandleSize;
								break;
							case 5:
								rect.left = p.x - rectHandleSize;
								rect.right = rect.left + rectHandleSize;
								rect.top = p.y - size / 2;
								rect.bottom = rect.top + size;
								break;
							case 6:
								rect.left = p.x - size / 2;
								rect.right = rect.left + size;
								rect.top = p.y - rectHandleSize;
								rect.bottom = rect.top + rectHandleSize;
								break;
							case 7:
								rect.left = p.x;
								rect.right = rect.left + rectHandleSize;
								rect.top = p.y - size / 2;
								rect.bottom = rect.top + size;
								break;
							}
							canvas.drawRect(rect, dotline);
						}
					}
				}

			}
			if (currentShape != null) {

				Paint dotline = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				dotline.setARGB(50, 25, 25, 25);
				Paint pathStroke = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				Paint pathFill = new Paint(Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG);
				pathStroke.setPathEffect(new DashPathEffect(new float[] { 12,
						12 }, 0));
				pathStroke.setColor(Color.argb(255, 255, 255, 255));
				pathStroke.setStrokeWidth(dotLineWidth);
				pathStroke.setStyle(Style.STROKE);
				// In erase mode the shape fill turns translucent red to show the area that will be
				// removed.
				if (eraseMode) {
					dotline.setColor(Color.argb(178, 255, 0, 0));
				}
				pathFill.setColor(Color.argb(35, 255, 255, 255));
				pathFill.setStyle(Style.FILL);

				RectF bounds = new RectF();
				bounds.set(currentShape.getTransformedBounds());
				switch (currentShape.getShapeType()) {
				case RECT:
					canvas.drawRect(bounds, dotline);
					canvas.drawRect(bounds, pathStroke);
					break;
				case OVAL:
					canvas.drawOval(bounds, dotline);
					dotline.setStyle(Style.STROKE);
					canvas.drawOval(bounds, pathStroke);
					break;
				case ROUNDRECT:
					canvas.drawRoundRect(bounds, currentShape.getCornerRadius(),
							currentShape.getCornerRadius(), dotline);

					dotline.setStyle(Style.STROKE);
					canvas.drawRoundRect(bounds, currentShape.getCornerRadius(),
							currentShape.getCornerRadius(), pathStroke);

					break;
				// Polygon points are relative to the shape, so they are offset to its screen box
				// before drawing.
				case CUSTOM:
					Path path = new Path();
					Vector points = ((PolygonObject) currentShape)
							.getScaledPoints();
					int dx = currentShape.getTransformedBounds().left;
					int dy = currentShape.getTransformedBounds().top;
					PointF p0 = (PointF) points.elementAt(0);
					path.moveTo((p0.x + dx), (p0.y + dy));
					for (int i = 1; i < points.size(); i++) {
						PointF p = (PointF) points.elementAt(i);
						path.lineTo((p.x + dx), (p.y + dy));
					}
					canvas.drawPath(path, dotline);
					canvas.drawPath(path, pathStroke);

					break;
				}
				dotline.setPathEffect(new DashPathEffect(new float[] { 12, 12 },
						0));
				dotline.setColor(Color.argb(170, 255, 255, 255));

				dotline.setStyle(Style.STROKE);
				dotline.setPathEffect(new DashPathEffect(
						new float[] { 24, 24 }, 0));
				dotline.setColor(Color.argb(119, 255, 255, 255));
				dotline.setStrokeWidth(guideLineWidth);

				// Unlike object handles, shape handles are drawn whether or not dragging is
				// locked.
				Point[] corners = currentShape.getCorners(handleSize);
				Path path = new Path();
				path.moveTo(corners[0].x, corners[0].y);
				path.lineTo(corners[1].x, corners[1].y);
				path.lineTo(corners[2].x, corners[2].y);
				path.lineTo(corners[3].x, corners[3].y);
				path.lineTo(corners[0].x, corners[0].y);

				canvas.drawPath(path, pathFill);
				canvas.drawPath(path, dotline);
				dotline.setStyle(Style.FILL);
				Point p;
				Rect rect = new Rect();
				int size = rectHandleSize * 5;
				for (int i = 0; i < corners.length; i++) {
					p = corners[i];
					if (i < 4) {
						dotline.setColor(getContext().getResources().getColor(
								R.color.circle_control_color));
						canvas.drawCircle(p.x, p.y, handleSize / 4, dotline);
					} else {
						dotline.setColor(getContext().getResources().getColor(
								R.color.rect_control_color));
						switch (i) {
						case 4:
							rect.left = p.x - size / 2;
							rect.right = rect.left + size;
							rect.top = p.y;
							rect.bottom = rect.top + rectHandleSize;
							break;
						case 5:
							rect.left = p.x - rectHandleSize;
							rect.right = rect.left + rectHandleSize;
							rect.top = p.y - size / 2;
							rect.bottom = rect.top + size;
							break;
						case 6:
							rect.left = p.x - size / 2;
							rect.right = rect.left + size;
							rect.top = p.y - rectHandleSize;
							rect.bottom = rect.top + rectHandleSize;
							break;
						case 7:
							rect.left = p.x;
							rect.right = rect.left + rectHandleSize;
							rect.top = p.y - size / 2;
							rect.bottom = rect.top + size;
							break;
						}
						canvas.drawRect(rect, dotline);
					}
				}
			}

		} catch (OutOfMemoryError e) {

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The traced outline is drawn in view coordinates. It is filled only after the finger
		// lifts, and the dashed outline is drawn on every frame.
		if (freehandPoints.size() > 0) {
			Paint dotline = new Paint(Paint.ANTI_ALIAS_FLAG
					| Paint.FILTER_BITMAP_FLAG);
			dotline.setARGB(50, 0, 0, 0);
			Path path = new Path();
			PointF p0 = (PointF) freehandPoints.elementAt(0);

			path.moveTo(p0.x, p0.y);

			for (int i = 1; i < freehandPoints.size(); i++) {
				PointF p = (PointF) freehandPoints.elementAt(i);
				path.lineTo(p.x, p.y);
			}
			if (freehandFilled) {
				dotline.setARGB(50, 0, 0, 0);
				canvas.drawPath(path, dotline);
			}
			dotline.setPathEffect(new DashPathEffect(new float[] { 6, 6 }, 0));
			dotline.setColor(Color.argb(221, 255, 255, 255));
			dotline.setStrokeWidth(dotLineWidth);
			dotline.setStyle(Style.STROKE);
			canvas.drawPath(path, dotline);
		}

		// While a selection brush is active, the painted layer is shown semi-transparent (alpha
		// 144) over the image.
		if (selectDrawMode != SelectionMode.eSEL_NONE) {
			Paint alpha = new Paint();
			alpha.setAlpha(144);
			canvas.drawBitmap(drawLayer, getImgMatrix(), alpha);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// A size change can leave the image off-centre or outside the edges, so the matrix is
		// clamped again.
		if (changed) {
			clampMatrix(getImgMatrix());
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		invalidate();
		boolean result = true;
		// With touch disabled, only objects react, and only when they are selectable.
		if (!touchEnabled) {
			if (objectSelectable) {
				result = handleObjectTouch(event);
			} else {
				result = false;
			}
			return result;
		}
		if (selectDrawMode != SelectionMode.eSEL_NONE) {
			strokeTool.setMatrix(getImgMatrix());
			if (selectDrawMode == SelectionMode.eSEL_DRAW
					|| selectDrawMode == SelectionMode.eSEL_DRAW_ERASE) {
				// Selection strokes go only into the brush's layer and are not composited into the
				// image. onDraw shows that layer as an overlay.
				strokeTool.onTouchEvent(event);
				strokeTool.resetDirtyRect();
				invalidate();
				return result;
			}
		}

		// Drawing and scratching share one path. The brush paints its bitmap, and updateScratch
		// pushes the change into the image, unless the zoom tool is chosen.
		if (scratchMode || drawMode) { // 스크래치나 그리기모드일때. 로직이 동일..

			if (editMode != ToolMode.ZOOM) {
				strokeTool.setMatrix(getImgMatrix());
				strokeTool.onTouchEvent(event);
				updateScratch();
				return result;
			}
		}
		// Zooming or a second finger drops the object selection and tells the listener. The event
		// then continues to the later handling and the base class.
		if (getMode() == CanvasMode.ZOOM || editMode == ToolMode.ZOOM
				|| event.getPointerCount() >= 2) {
			if (getSelectedObject() != null) {
				setSelectedObject(null);
				if (selectListener != null && objectSelectable) {
					selectListener.onChange(selectedObject);
				}
			}
		} else {

			// 1. 선택한 오브젝트가 있나 검사.
			int handleSize = this.handleSize;
			// 오브젝트를 선택중일 경우 끝점을 선택하였는지...

			int action = -1;
			action = event.getAction() & MotionEvent.ACTION_MASK;
			// A second finger going down cannot grab a handle. It stays free for pinch gestures.
			if (action != MotionEvent.ACTION_POINTER_DOWN
					&& selectedObject != null
					&& selectedObject.getCorners(handleSize) != null) {

				if (!selectedObject.isDragLocked()) {
					Point[] corners = selectedObject.getCorners(handleSize);
					for (int i = 0; i < corners.length; i++) {
						Point p = corners[i];
						Rect rect = new Rect();
						rect.left = p.x - handleSize / 2;
						rect.right = rect.left + handleSize;
						rect.top = p.y - handleSize / 2;
						rect.bottom = rect.top + handleSize;
						if (rect.contains((int) event.getX(),
								(int) event.getY())
								|| selectedObject.isSelected(i)) {
							switch (event.getAction() & MotionEvent.ACTION_MASK) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_POINTER_DOWN:
								double x = (event.getX() - selectedObject
										.getTransformedBounds().centerX());
								double y = (event.getY() - selectedObject
										.getTransformedBounds().centerY());
								double angle = Math.atan2(y, x);
								rotationAngle = (int) Math.toDegrees(angle);
								startScale = (float) Math.sqrt(x * x + y * y)
										/ selectedObject.getScale();
								selectedObject.select(i);
								return result;
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_POINTER_UP:
								selectedObject.onTouchEvent(event);
								selectedObject.clearSelection();
								invalidate();
								return result;
							case MotionEvent.ACTION_MOVE:
								if (selectedObject.isSelected(i)) {
									x = (event.getX() - selectedObject
											.getTransformedBounds().centerX());
									y = (event.getY() - selectedObject
											.getTransformedBounds().centerY());
									angle = Math.atan2(y, x);
									int r = (int) Math.toDegrees(angle)
											- rotationAngle;

									selectedObject.setRotation(selectedObject
											.getRotation() + r);
									rotationAngle = (int) Math
											.toDegrees(angle);

									float scale = (float) Math.sqrt(x * x + y
											* y)
											/ startScale;
									selectedObject.setScale(scale);
									invalidate();
									return result;
								}
							}

						}
					}
				}
			}
			if (action != MotionEvent.ACTION_POINTER_DOWN && objectSelectable) {
				boolean handleTouch = false;
				int checkAction = event.getAction() & MotionEvent.ACTION_MASK;
				SceneObject target = null;
				switch (checkAction) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					for (int i = 0; i < objects.size(); i++) {
						target = (SceneObject) objects.get(objects.size() - i
								- 1);
						if (target.onTouchEvent(event)) {
							handleTouch = true;
						}
						if (target.isPressed()) {
							invalidate();
							setSelectedObject(target);
							handleTouch = true;
							break;
						}
					}
					if (target != null && !(target.isPressed())) {
						setSelectedObject(null);
					}
					break;
				default:
					for (int i = 0; i < objects.size(); i++) {
						target = (SceneObject) objects.get(objects.size() - i
								- 1);
						if (target.onTouchEvent(event)) {
							handleTouch = true;
						}
						if (target.isPressed()) {
							invalidate();
							handleTouch = true;
						}
					}
				}
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
						&& selectListener != null && objectSelectable) {
					selectListener.onChange(selectedObject);
				}
				if (!((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
						&& handleTouch) {
					return result;
				}

			}
		}

		long time;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDragged = false;
			downPoint.set(event.getX(), event.getY());
			lastPoint.set(event.getX(), event.getY());
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touchDragged = true;
			if (getMode() == CanvasMode.DRAG) {
				lastPoint.set(event.getX(), event.getY());
				break;
			}
			if (getMode() == CanvasMode.ZOOM) {
				lastPoint.set(event.getX(), event.getY());
				autoFit = false;
				break;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:

			time = System.currentTimeMillis();
			// A tap ending within 250 ms of the previous one zooms in 4x at the tap point, or fits
			// the view if already zoomed in. fitZoom becomes 4, so the next double tap fits again.
			if (lastTapTime > 0 && time - lastTapTime < 250) {

				if (fitZoom > 1) {
					fitToView();
				} else {
					fitZoom = 4;
					getImgMatrix().postScale(fitZoom, fitZoom, event.getX(),
							event.getY());
				}
				// Objects are remapped right away so that their screen bounds match the new matrix
				// for hit tests.
				for (int i = 0; i < objects.size(); i++) {
					((SceneObject) objects.get(objects.size() - i - 1))
							.applyMatrix(getImgMatrix());
				}
				autoFit = false;
				// The break skips updating lastTapTime, so the double tap is still measured from
				// the first tap.
				break;
			}
			lastTapTime = time;
			// a single tap falls through to the pointer-up handling
		case MotionEvent.ACTION_POINTER_UP:
			getMode();
			freehandFilled = true;
			invalidate();
			break;
		}

		// Shape handles use the same square hit test as object handles. Any event on a handle is
		// consumed here, before freehand capture and the base class.
		if (currentShape != null) {

			int handleSize = this.handleSize;
			Point[] corners = currentShape.getCorners(handleSize);
			for (int i = 0; i < corners.length; i++) {
				Point p = corners[i];
				Rect rect = new Rect();
				rect.left = p.x - handleSize / 2;
				rect.right = rect.left + handleSize;
				rect.top = p.y - handleSize / 2;
				rect.bottom = rect.top + handleSize;
				if (rect.contains((int) event.getX(), (int) event.getY())
						|| currentShape.isSelected(i)) {

					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						double x0 = (event.getX() - currentShape
								.getTransformedBounds().centerX());
						double y0 = (event.getY() - currentShape
								.getTransformedBounds().centerY());
						double angle = Math.atan2(y0, x0);
						float scale = (float) Math.sqrt(x0 * x0 + y0 * y0)
								/ currentShape.getScale();
						startScale = scale;
						currentShape.select(i);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
						// On release, the transformed box becomes the shape's bounds. A polygon's
						// scaled points are stored as its new points, so the next drag starts from
						// the result.
						currentShape.onTouchEvent(event);
						Rect bounds = currentShape.getTransformedBounds();
						currentShape.setBounds(bounds);
						if (currentShape.getShapeType() == ShapeType.CUSTOM) {
							PolygonObject polyObject = ((PolygonObject) currentShape);
							polyObject.setPoints(
									polyObject.getScaledPoints(), false);
						}
						currentShape.clearSelection();
						break;
					case MotionEvent.ACTION_MOVE:
						if (currentShape.isSelected(i)) {
							x0 = (event.getX() - currentShape
									.getTransformedBounds().centerX());
							y0 = (event.getY() - currentShape
									.getTransformedBounds().centerY());
							angle = Math.atan2(y0, x0);
							scale = (float) Math.sqrt(x0 * x0 + y0 * y0)
									/ startScale;
							// Each handle scales about the opposite side or corner of the bounds.
							// Handles 0–3 scale both axes, 4 and 6 scale only Y, and 5 and 7 scale
							// only X.
							switch (i) {
							case 0:
								currentShape.scaleAt(scale, scale,
										currentShape.getBounds().width(),
										currentShape.getBounds().height());
								break;
							case 1:
								currentShape.scaleAt(scale, scale, 0,
										currentShape.getBounds().height());
								break;
							case 2:
								currentShape.scaleAt(scale, scale, 0, 0);
								break;
							case 3:
								currentShape.scaleAt(scale, scale,
										currentShape.getBounds().width(), 0);
								break;
							case 4:
								currentShape.scaleAt(1, scale,
										currentShape.getBounds().width() / 2,
										currentShape.getBounds().height());
								break;
							case 5:
								currentShape.scaleAt(scale, 1, 0,
										currentShape.getBounds().height() / 2);
								break;

							case 6:
								currentShape.scaleAt(1, scale,
										currentShape.getBounds().width() / 2, 0);
								break;
							case 7:
								currentShape.scaleAt(scale, 1,
										currentShape.getBounds().width(),
										currentShape.getBounds().height() / 2);
								break;
							}
						}

					}
					currentShape.redraw();
					invalidate();
					return result;
				}

			}
			// A touch inside the shape drags it. Once pressed, the shape keeps receiving events
			// even after the finger leaves its box.
			if (currentShape.getTransformedBounds().contains(
					(int) event.getX(), (int) event.getY())) {
				currentShape.onTouchEvent(event);
				invalidate();
				if (currentShape.isPressed()) {
					return result;
				}
			} else {
				if (currentShape.isPressed()) {
					currentShape.onTouchEvent(event);
					invalidate();
				}
			}
		}

		// In EDIT mode with no shape, a drag traces a freehand outline, which becomes the current
		// shape on release.
		if (currentShape == null && getMode() == CanvasMode.EDIT) {

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A new trace is not started while the view is busy. Later moves still add points
				// to the existing list.
				if (!isBusy() && currentShape == null) {
					freehandPoints.clear();
					PointF p = new PointF();
					p.x = event.getX();
					p.y = event.getY();
					freehandPoints.add(p);
					freehandFilled = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				PointF p = new PointF();
				p.x = event.getX();
				p.y = event.getY();
				freehandPoints.add(p);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				freehandFilled = true;
				// The bounds come from the base view's start and end points. From the next touch
				// on, the polygon goes through the shape-handle path above.
				PolygonObject shape = new PolygonObject();
				Rect rect = new Rect();
				rect.left = (int) getStartP().x;
				rect.top = (int) getStartP().y;
				rect.right = (int) getEndP().x;
				rect.bottom = (int) getEndP().y;
				shape.setBounds(rect);
				shape.setPoints(freehandPoints);
				freehandPoints.clear();
				currentShape = shape;
				setDraggable(true);
				break;
			}
		}
		result = super.onTouchEvent(event);
		return result;
	}

	/**
	 * Brightness and contrast share one ContrastFilter. Nothing is redrawn until applyFilters
	 * runs.
	 */
	public void setBrightness(float brightness) {
		if (contrastFilter == null) {
			contrastFilter = new ContrastFilter();
		}
		contrastFilter.setBrightness(brightness);
	}

	public void setContrast(float contrast) {
		if (contrastFilter == null) {
			contrastFilter = new ContrastFilter();
		}
		contrastFilter.setContrast(contrast);
	}

	/**
	 * Only true has an effect: the mode becomes ERASE and a new cleared mask the size of the
	 * original is made, with the brush bound to it at the current mode's width.
	 */
	public void setDrawEraseMode(boolean erase) {

		if (erase) {
			editMode = ToolMode.ERASE;
		}

		if (erase) {
			recycleBitmap(scratchMask);
			scratchMask = Bitmap.createBitmap(originalBitmap.getWidth(),
					originalBitmap.getHeight(), originalBitmap.getConfig());
			strokeTool = new SmoothStrokeBrush(scratchMask);
			if (scratchMode) {
				strokeTool.setWidth(scratchWidth);

			} else {
				strokeTool.setWidth(penWidth);
			}

			Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는 캔버스.
			maskCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		}
	}

	/**
	 * Sets up a fresh transparent layer the size of the image and a brush bound to it, whatever
	 * the argument. The erase mask is cleared too.
	 */
	public void setDrawMode(boolean draw) {
		drawMode = draw;
		editMode = ToolMode.DRAW;
		recycleBitmap(drawLayer);

		drawLayer = Bitmap.createBitmap(getImage().getWidth(), getImage()
				.getHeight(), getImage().getConfig());

		// An out-of-memory error while handing the layer to drawObject is ignored, and drawing
		// still works on drawLayer.
		try {
			drawObject.setBitmap(drawLayer);
		} catch (OutOfMemoryError e) {

		}

		Canvas canvas = new Canvas(drawLayer);
		canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		strokeTool = new SmoothStrokeBrush(drawLayer);
		strokeTool.setWidth(penWidth);
		strokeTool.setColor(drawPenColor);
		if (scratchMask != null) {
			Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는 캔버스.
			maskCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		}
	}

	public void setDrawOrg(boolean org) {
		drawOrg = org;
	}

	/**
	 * strokeTool must exist, so a mode must have been set up first.
	 */
	public void setDrawPenColor(int drawPenColor) {
		this.drawPenColor = drawPenColor;
		strokeTool.setColor(drawPenColor);

	}

	public void setEditMode(ToolMode editMode) {
		this.editMode = editMode;
		if (this.editMode == ToolMode.DRAW) {

			setDrawEraseMode(false);
		}
	}

	/**
	 * Only the contrast and saturation filters are dropped. The other filters remain for the next
	 * applyFilters.
	 */
	public void setEffectedBitmap(Bitmap source) {
		contrastFilter = null;
		saturationFilter = null;
		filtersDirty = false;
		modified = true;
	}

	public void setEraseMode(boolean erase) {
		eraseMode = !eraseMode;
		if (drawLayer != null) {

			Bitmap maskSrc = drawLayer;
			int maskWidth = maskSrc.getWidth();
			int maskHeight = maskSrc.getHeight();
			// Inverts the painted layer's coverage and paints it red: a stroke pixel with alpha
			// 255 becomes 0, and a blank pixel becomes opaque red. The unpainted area thus becomes
			// the marked one.
			for (int y = 0; y < maskHeight; ++y) {
				int tempSrc[] = new int[maskWidth];
				int tempMask[] = new int[maskWidth];
				maskSrc.getPixels(tempMask, 0, maskWidth, 0, y, maskWidth, 1);
				for (int x = 0; x < maskWidth; ++x) {
					int alpha = Color.alpha(tempMask[x]);
					alpha = 255 - alpha;
					tempSrc[x] = Color.argb(alpha, 255, 0, 0);

				}
				maskSrc.setPixels(tempSrc, 0, maskWidth, 0, y, maskWidth, 1);
			}

		}

	}

	public void setFitZoom(float fitZoom) {
		this.fitZoom = fitZoom;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	/**
	 * The hue filter is created through FilterFactory on first use.
	 */
	public void setHue(float hue) {
		if (hsbFilter == null) {
			hsbFilter = (HSBAdjustFilter) FilterFactory
					.createFilter(FilterType.HSBAdjust, null);
		}

		hsbFilter.setHFactor(hue);
	}

	@Override
	public void setImage(Bitmap bitmap) {
		super.setImage(bitmap);
		if (bitmap == null) {
			throw new NullPointerException();
		}

		recycleBitmap(originalBitmap);
		// A mutable copy is taken so that filters and erase can restore from it while the
		// displayed bitmap changes. Flags are reset and the view is refitted on every call.
		originalBitmap = bitmap.copy(bitmap.getConfig(), true);
		originalBitmap.setHasAlpha(true);

		MemoryLogger.logNativeMemory();
		filtersDirty = false;
		modified = false;
		fitToView();
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setObjectSelectable(boolean selectable) {
		objectSelectable = selectable;
	}

	public void setOnDelObjectListener(ActionCallback listener) {
		deleteListener = listener;
	}

	/**
	 * Objects added later receive the listener in the add methods.
	 */
	public void setOnSelectObjectListener(ChangeListener listener) {
		selectListener = listener;

		for (SceneObject object : (ArrayList<SceneObject>) objects) {
			object.setOnChangeListener(listener);
		}

	}

	/**
	 * The width goes to strokeTool and is stored for whichever mode is active.
	 */
	public void setPenWidth(float penWidth) {
		if (scratchMode) {
			this.scratchWidth = penWidth;
		} else {
			this.penWidth = penWidth;
		}
		this.strokeTool.setWidth(penWidth);
	}

	public void setSaturation(float saturation) {
		if (saturationFilter == null) {
			saturationFilter = (SaturationFilter) FilterFactory
					.createFilter(FilterType.Saturation, null);
		}
		saturationFilter.setAmount(saturation);
	}

	/**
	 * Clears the scratch mask, shows a non-cancellable progress dialog, and filters originalBitmap
	 * into scratchLayer on a new thread. ProgressDismissListener gets the callback. scratchMask
	 * and scratchLayer must already exist.
	 */
	public void setScratchFilter(NativeFilter scratchFilter) {
		this.scratchFilter = scratchFilter;
		Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는 캔버스.
		maskCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		ProgressDialog dialog = new ProgressDialog(getContext());
		View v = new View(getContext());
		v.setBackgroundResource(R.drawable.popup_bg);
		dialog.setMessage(getContext().getString(R.string.ImageProcessing));
		dialog.setCancelable(false);
		dialog.show();
		BitmapFilterTask task = new BitmapFilterTask();

		task.setSource(originalBitmap);
		task.setTarget(scratchLayer);
		task.setFilter(this.scratchFilter);
		task.setCallback(new ProgressDismissListener(this, dialog));
		new Thread(task).start();
	}

	/**
	 * Creates the scratch layer and mask, binds the brush to the mask, and rebuilds the layer in
	 * the background with the current filter. Turning scratching off only clears the flag.
	 */
	public void setScratchMode(boolean scratchMode) {
		editMode = ToolMode.DRAW;
		this.scratchMode = scratchMode;
		if (scratchMode) {

			recycleBitmap(scratchLayer);
			scratchLayer = Bitmap.createBitmap(getImage().getWidth(), getImage()
					.getHeight(), getImage().getConfig());

			recycleBitmap(scratchMask);
			scratchMask = Bitmap.createBitmap(originalBitmap.getWidth(),
					originalBitmap.getHeight(), originalBitmap.getConfig());
			strokeTool = new SmoothStrokeBrush(scratchMask);
			strokeTool.setWidth(scratchWidth);

			Canvas maskCanvas = new Canvas(scratchMask); // 혼합마스크를 칠하는
															// 캔버스.
			maskCanvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
			setScratchFilter(scratchFilter);
		}

	}

	public void setSelectDrawMode(SelectionMode drawMode) {
		this.selectDrawMode = drawMode;
		if (strokeTool != null) {

			// Erase modes paint transparent with the brush set as an eraser. Other modes paint
			// red, and the alpha of that red is what applyEraseMask keeps.
			if (selectDrawMode != SelectionMode.eSEL_DRAW_ERASE
					&& selectDrawMode != SelectionMode.eSEL_SMART_ERASE) {
				strokeTool.setColor(Color.RED);
				strokeTool.setEraser(false);
			} else {
				strokeTool.setColor(Color.TRANSPARENT);
				strokeTool.setEraser(true);
			}
		}
	}

	public void setSelectedObject(SceneObject selectedObject) {
		// Re-selecting the same object keeps it clickable, while switching away makes the old one
		// unclickable. The new object's clickable state is not changed.
		if (this.selectedObject != null) {
			if (this.selectedObject == selectedObject) {
				this.selectedObject.setClickable(true);
			} else {
				this.selectedObject.setClickable(false);
			}
		}
		this.selectedObject = selectedObject;
	}

	public void setShape(ShapeType shape) {
		if (shape == null) {
			currentShape = null;
			invalidate();
		} else {
			// A new rectangle-based shape is created when there is none or the current one is a
			// polygon. Otherwise only the type of the existing shape changes.
			if ((currentShape != null && currentShape.getShapeType() == ShapeType.CUSTOM)
					|| currentShape == null) {
				currentShape = new ShapeObject();
				int size = (int) (getImage().getWidth() * getWidthRatio());
				int size2 = (int) (getImage().getHeight() * getHeightRatio());
				Rect defaultRect = new Rect();

				// The default shape is a square centred in the view, whose side is the smaller of
				// the two scaled image sizes. Example: 800x600 gives a 600 square.
				if (size > size2) {
					defaultRect.top = getHeight() / 2 - size2 / 2;
					defaultRect.bottom = defaultRect.top + size2;
					defaultRect.left = (getWidth() / 2 - size2 / 2);
					defaultRect.right = (defaultRect.left + size2);
				} else {
					// 클리핑 rect를 디폴트쉐입이 나타나는 사이즈로 채운다.
					defaultRect.top = getHeight() / 2 - size / 2;
					defaultRect.bottom = defaultRect.top + size;
					defaultRect.left = (getWidth() / 2 - size / 2);
					defaultRect.right = (defaultRect.left + size);
				}
				currentShape.setBounds(defaultRect);
			}
			currentShape.setShapeType(shape);
			invalidate();
		}
	}

	public void setStroke(float stroke) {
		strokeTool.setWidth(stroke);
	}

	public void setTouchEnable(boolean value) {
		touchEnabled = value;
	}

	public void setViewPort(SceneObject scene) {
		if (scene != null) {
			float[] value = new float[9];

			Matrix matrix = getImgMatrix();
			matrix.getValues(value);

			// The translate terms cancel, so the shift is -(centreY - viewHeight / 2), which moves
			// the object's centre to the view's vertical middle. Example: centre 900 in a 1200
			// high view shifts by -300.
			matrix.postTranslate(0, -(scene.getTransformedBounds().centerY()
					+ value[Matrix.MTRANS_Y] - getHeight() / 2 - value[Matrix.MTRANS_Y]));
			invalidate();
		}
	}

	public void setZoomPanMode(boolean value) {
		if (value) {
			editMode = ToolMode.ZOOM;
		}
	}

	/** Keeps the picture as it was, so that a rotate or transform session can be cancelled. */
	public void prepareTransform() {
		transformBackup = getImage().copy(getImage().getConfig(), true);
	}

	/** Turns the picture by a multiple of 90 degrees (clockwise when positive). */
	public void rotate(int degrees) {
		Matrix m = new Matrix();
		m.setRotate(degrees);
		transformImage(m);
	}

	public void flipHorizontal() {
		Matrix m = new Matrix();
		m.setScale(-1, 1);
		transformImage(m);
	}

	public void flipVertical() {
		Matrix m = new Matrix();
		m.setScale(1, -1);
		transformImage(m);
	}

	/**
	 * Builds a new, filtered bitmap through the matrix. Rotations by 90° swap width and height,
	 * and setImage makes the result the new original and refits the view.
	 */
	private void transformImage(Matrix m) {
		Bitmap image = getImage();
		setImage(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true));
		invalidate();
	}

	/** Keeps the rotated or flipped picture and ends the session. */
	public void applyTransform() {
		transformBackup = null;
	}

	/** Brings back the picture kept by prepareTransform. */
	public void cancelRotate() {
		// The backup becomes both the image and the original again through setImage.
		if (transformBackup != null) {
			setImage(transformBackup);
			transformBackup = null;
		}
		invalidate();
	}

	public void setRotateMode(boolean rotateMode) {
		this.rotateMode = rotateMode;
	}

	public void setRotatable(boolean rotatable) {
		this.rotatable = rotatable;
	}

	public void setScalable(boolean scalable) {
		this.scalable = scalable;
	}

	/** Starts a filter preview from the original: an unapplied preview is dropped. */
	public void prepareFilterPreview() {
		// Clearing first matters because drawing with the default blend would leave old pixels
		// showing through wherever the original is transparent.
		Canvas c = new Canvas(getImage());
		c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
		c.drawBitmap(originalBitmap, 0, 0, null);
		modified = false;
		invalidate();
	}

}
