/*
 * An image cell that centers whatever image it is given, outlines itself using the border width
 * and color of its nearest GFrameView ancestor, and turns short, still touches into clicks.
 * Drawing asks the ancestor for its border settings. With a positive width it strokes the view
 * bounds and, when innerStroke is on, a thin black inset rectangle. Clicks are delivered only
 * through onTouchEvent, which keeps the down position and time in a TouchTracker.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GCellView extends BaseImageView {
	OnClickListener clickListener;
	private boolean innerStroke = true;
	TouchTracker touchTracker = new TouchTracker(this);
	
	public GCellView(Context context) {
		super(context);
	}

	public GCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Climbs parents until it finds a GFrameView or reaches a parent that is not a View; with no
	 * such ancestor the result is 0.
	 */
	private int getParentBorderColor() {
		View p = (View) getParent();
		while (p!=null && !(p instanceof GFrameView)) p=p.getParent() instanceof View ? (View) p.getParent() : null;
		GFrameView f = null;
		if (p!=null) f = (GFrameView) p;
		if (f!=null) return f.getBorderColor();
		return 0;
	}
	private int getParentBorderWidth() {
		View p = (View) getParent();
		while (p!=null && !(p instanceof GFrameView)) p=p.getParent() instanceof View ? (View) p.getParent() : null;
		GFrameView f = null;
		if (p!=null) f = (GFrameView) p;
		if (f!=null) return f.getBorderWidth();
		return 0;
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This is 0 when there is no GFrameView ancestor, so no frame is drawn.
		if (getParentBorderWidth() > 0) {
			Paint p = new Paint();
			p.setColor(getParentBorderColor());
			p.setStrokeWidth(getParentBorderWidth());
			p.setStyle(Paint.Style.STROKE);
			RectF rf = new RectF();
			rf.left =0; rf.top = 0; rf.right=getWidth(); rf.bottom=getHeight();
			
			canvas.drawRect(rf,p);
			
			if (innerStroke) {
				// Insets by the border width: with width 4 on a 100 x 80 view, the inner rectangle
				// runs from (4,4) to (96,76).
				rf.left =p.getStrokeWidth(); rf.top = p.getStrokeWidth();
				rf.right -=p.getStrokeWidth(); rf.bottom-=p.getStrokeWidth();
				p.setColor(Color.BLACK);
				p.setStrokeWidth(2.0f);
				canvas.drawRect(rf,p);
			}
		}
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		// Without a listener the event is not consumed. Otherwise true is returned for every
		// action, so the later up event is delivered to this view.
		if (clickListener==null) return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			touchTracker.x = event.getX();
			touchTracker.y = event.getY();
            touchTracker.setTimestamp(event.getEventTime());
            break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
            // Example: a down at (10,10) and an up at (25,12) 200 ms later give offsets of 15 and
            // 2, both under 20, and a time under 300, so onClick fires.
            if (Math.abs(touchTracker.x - event.getX()) < 20
                    && Math.abs(touchTracker.y - event.getY()) < 20 &&
                    event.getEventTime() - touchTracker.getTimestamp()<300 &&
                    clickListener!=null) {
                clickListener.onClick(this);
            }
		}
        
		return true;
	}
	
	@Override
	public void setImage(Bitmap image) {
		super.setImage(image);
		if (image !=null) {
			// Centering is applied only when a non-null image is set.
			setScale(ScaleMode.CENTER);
		}
	}

	public void setInnerStroke(boolean innerStroke) {
		this.innerStroke = innerStroke;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		this.clickListener = l;
	}

	
}
