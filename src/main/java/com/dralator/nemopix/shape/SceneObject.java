/*
 * Base class for scene objects that can be drawn, dragged and clicked. bounds holds the
 * scene-space rect, and transformedBounds holds the view-space rect derived from the view matrix
 * by applyMatrix. An offscreen ARGB buffer is sized to the bounds, and redraw clears it and fills
 * it through the subclass draw method. onTouchEvent presses on a hit inside transformedBounds,
 * drags both rects while pressed, and reports a click when the release stays within 10 pixels of
 * the press. An eight-slot selection array records at most one selected handle.
 */
package com.dralator.nemopix.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.dralator.imagesdk.blend.MemoryLogger;

public abstract class SceneObject {
	private boolean dragLocked = false;
	private int dragOffsetX, dragOffsetY;
	/**
	 * transformedBounds stays null until applyMatrix or a subclass setBounds runs, and
	 * onTouchEvent needs it to be set.
	 */
	protected Rect bounds = new Rect(), transformedBounds;
	private int rotation = 0;
	private boolean pressed = false;
	public int layer = 0;
	private boolean clickable = false;
	
	private boolean selection[] = new boolean[8];
	
	private ChangeListener changeListener = null;
	private ClickListener clickListener = null;
	
	private Bitmap buffer;
	
	protected float scale = 1f;
	
	
	public void setScale(float scl) {
		this.scale = scl;
		
	}

	/**
	 * Position of the pending press. -1000 on both axes means no click is pending.
	 */
	PointF lastTouch = new PointF();
	
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG );
	private Matrix matrix = new Matrix();
	
	public abstract void draw( Canvas c );	
	
	/**
	 * Uses only scale and translation. For bounds (10,20,110,70), scale 2 and translation (5,5),
	 * the result is (25,45,225,145). Rotation and skew entries are ignored.
	 */
	public void applyMatrix( Matrix matrix ) {
		this.matrix.set(matrix);
		float vals[] = new float[9];
		this.matrix.getValues(vals);
		transformedBounds =  new Rect(bounds);
		int w = transformedBounds.width(), h = transformedBounds.height();
		transformedBounds.left =  (int)(transformedBounds.left*vals[Matrix.MSCALE_X] + vals[Matrix.MTRANS_X]);
		transformedBounds.top =  (int)(transformedBounds.top*vals[Matrix.MSCALE_Y] + vals[Matrix.MTRANS_Y]);
		transformedBounds.right = (int)(w*vals[Matrix.MSCALE_X])+ transformedBounds.left;
		transformedBounds.bottom = (int)(h*vals[Matrix.MSCALE_Y])+ transformedBounds.top; 
	}
	
	public void setOnClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnChangeListener(ChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
	
	public boolean setBounds(Rect bounds) {
		boolean ret = true;
		
		// When the rect is unchanged, the existing buffer is reused and only redrawn.
		if( bounds.left == this.bounds.left
				&& bounds.right == this.bounds.right
				&& bounds.top == this.bounds.top
				&& bounds.bottom == this.bounds.bottom ){
			redraw();
		}else {
		Bitmap newBuffer  = null;
		
		try {
		// A zero or negative size throws IllegalArgumentException, and a large one may throw
		// OutOfMemoryError. Both are caught, and the method returns false with the bounds and
		// buffer unchanged.
		newBuffer = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oomE) {
			MemoryLogger.logNativeMemory();
			oomE.printStackTrace();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		if( newBuffer != null ){
			this.bounds.set(bounds);
			// transformedBounds is rebuilt from the stored matrix, so it follows the new bounds.
			applyMatrix(matrix);
			// The old buffer is recycled only after its replacement exists.
			if( buffer != null )
				buffer.recycle();
			buffer = newBuffer;
			redraw();
		} else
			ret = false;
		}
		
		return ret;
	}
	
	public boolean onTouchEvent( MotionEvent e ){
		boolean ret = true;
	
		if( e.getAction() == MotionEvent.ACTION_DOWN ){
			
			Log.d("OBJECT Touch", "EV ACTION_DOWN "+e.getX()+" "+e.getY());
			// The hit test uses view coordinates, so applyMatrix must have run first.
			if( transformedBounds.contains((int)e.getX(), (int) e.getY()) ){
				
				dragOffsetX = (int)(e.getX()-transformedBounds.left);
				dragOffsetY = (int)(e.getY()-transformedBounds.top);
				pressed = true;
				lastTouch.x = e.getX();
				lastTouch.y = e.getY();
				return ret;
				
			}else{
				// -1000 marks that no click is pending
				lastTouch.x = -1000;
				lastTouch.y = -1000;
				pressed = false;
				redraw();
			}
			
		}
		
		if( e.getAction() == MotionEvent.ACTION_MOVE ){
			Log.d("OBJECT Touch", "EV ACTION_MOVE "+e.getX()+" "+e.getY());
			
			// Moving more than 10 pixels cancels the pending click and also clears clickable until
			// setClickable is called again.
			if( Math.abs( lastTouch.x - e.getX() ) > 10 || Math.abs( lastTouch.y - e.getY() ) > 10 ){
				lastTouch.x = -1000;
				lastTouch.y = -1000;
				clickable = false;
			}
		}
	
		if( e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_POINTER_UP ){
			Log.d("OBJECT Touch", "EV ACTION_UP "+e.getX()+" "+e.getY());
			pressed = false;
			// After a cancel, lastTouch is -1000, so any release at on-screen coordinates is too
			// far away to count as a click.
			if( Math.abs( lastTouch.x - e.getX() ) < 10 && Math.abs( lastTouch.y - e.getY() ) < 10 ){
				if( clickListener!=null )
				clickListener.onClick(this);
			}
		}
		
		
		
		if( pressed ){
			if( !dragLocked ){
				float vals[] = new float[9];
				matrix.getValues(vals);
				
				// Inverts translation and scale to turn the pointer, minus the grab offset, back
				// into scene coordinates. With scale 2 and translation 5, a target view x of 45
				// gives bounds.left 20.
				int x = (int)(e.getX()-vals[Matrix.MTRANS_X]-dragOffsetX);
				int y = (int)(e.getY()-vals[Matrix.MTRANS_Y]-dragOffsetY);
				bounds.offsetTo((int)(x/vals[Matrix.MSCALE_X]), (int)(y/vals[Matrix.MSCALE_Y]));
				transformedBounds.offsetTo((int)(e.getX()-dragOffsetX), (int)(e.getY()-dragOffsetY));
			}
		
		} else if( ret ) ret = false;
		return ret;
	}
	
	public abstract Point[] getCorners( int offset );
	
	public void setRotation( int rot ) {
		rotation = rot;
	}

	
	public void select( int pos ) {
		clearSelection();
		// pos must be 0 to 7, or an ArrayIndexOutOfBoundsException is thrown after clearing.
		selection[pos] = true;
	}
	
	public boolean isSelected( int pos ) {
		return selection[pos];
	}
	
	public void clearSelection() {
		selection[0] = false;
		selection[1] = false;
		selection[2] = false;
		selection[3] = false;
		selection[4] = false;
		selection[5] = false;
		selection[6] = false;
		selection[7] = false;
	}
	
	public void setLayer(int layer) {
			this.layer = layer;
			redraw();
	}
	
	public boolean isClickable() {
		return clickable;
	}
	
	public void lockDrag() {
		this.dragLocked = true;
	}
	public void unlockDrag() {
		this.dragLocked = false;
	}

	public boolean isDragLocked() {
		return dragLocked;
	}
	
	public boolean isPressed() {
		return pressed;
	}
	
	public Paint getPaint() {
		return paint;
	}
	
	public Rect getBounds() {
		return bounds;
	}
	
	public Bitmap getBuffer() {
		return buffer;
	}
	
	public float getScale() {
		return scale;
	}

	public int getRotation() {
		return rotation;
	}

	public Rect getTransformedBounds() {
		return transformedBounds;
	}

	protected Matrix getMatrix() {
		return matrix;
	}


	public void redraw() {
		// Does nothing before setBounds has allocated a buffer, or after the buffer has been
		// recycled.
		if(  buffer==null || buffer.isRecycled()  )
			return;
		
		Canvas c = new Canvas(buffer);
		
		// SRC_OUT with a fully transparent source clears every pixel before the subclass draws.
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_OUT);
		
		draw(c);
	}
}
