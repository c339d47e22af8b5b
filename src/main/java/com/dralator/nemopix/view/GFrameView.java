/*
 * A RelativeLayout that supplies border width and color to the GCellView cells inside it and wires
 * their clicks. Width and color come from styled attributes at construction, defaulting to 2 and
 * white. Once setOnCellClickListener stores a callback, attachCellListeners walks the subtree,
 * registers this frame as the hierarchy listener on every nested ViewGroup and gives each cell a
 * click listener. Cells added later reach onChildViewAdded and are wired the same way.
 * setInnerStroke pushes one flag to every cell at any depth.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralator.resources.Styleable;

public class GFrameView extends RelativeLayout implements ViewGroup.OnHierarchyChangeListener {
	private int borderWidth=2;
	private int borderColor=Color.WHITE;
	CellClickCallback cellClickListener;
	GCellView selectedCell;
	
	public GFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnHierarchyChangeListener(this);
		this.setDrawingCacheEnabled(true);
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.GFrameView);
		setBorderColor(ta.getInteger(0, borderColor));
		// Attribute index 0 holds the color and index 1 a dimension for the width; absent
		// attributes keep the field defaults. getDimension returns a float, which is truncated
		// here to whole pixels.
		setBorderWidth((int) ta.getDimension(1, borderWidth));
		ta.recycle();
	}
	
	void invalidateCells(View v) {
		if (v instanceof ViewGroup) {
			for (int i=0; i<((ViewGroup)v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (c instanceof GCellView) {
					c.invalidate();
				}
				if (c instanceof ViewGroup) invalidateCells(c);
			}
		}
		if (v instanceof GCellView) v.invalidate();
	}
	void setCellsInnerStroke(View v, boolean b) {
		if (v instanceof ViewGroup) {
			for (int i=0; i<((ViewGroup)v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (c instanceof GCellView) {
					((GCellView)c).setInnerStroke(b);
				}
				if (c instanceof ViewGroup) setCellsInnerStroke(c, b);
			}
		}
		if (v instanceof GCellView) v.invalidate();
	}
	void attachCellListeners(View v) {
		if (v instanceof ViewGroup) {
			((ViewGroup)v).setOnHierarchyChangeListener(this);
			for (int i=0; i<((ViewGroup)v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (c instanceof GCellView) {
					c.setOnClickListener( new GridCellClickListener(this));
				}
				if (c instanceof ViewGroup) attachCellListeners(c);
			}
		}
		
		// A root that is itself a cell gets a GridCellTapListener, while cells found among the
		// children get a GridCellClickListener.
		if (v instanceof GCellView) ((GCellView)v).setOnClickListener(new GridCellTapListener(this));
	}

	/**
	 * @return the borderColor
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * @return the borderWidth
	 */
	public int getBorderWidth() {
		return borderWidth;
	}

	public GCellView getSelectedCell() {
		return selectedCell;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		// Before a callback is set, new children stay unwired; setOnCellClickListener wires the
		// existing tree when it is called.
		if ( cellClickListener != null ) {
			attachCellListeners(child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		
	}

	/**
	 * @param borderColor the borderColor to set
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * @param borderWidth the borderWidth to set
	 */
	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}


	public void setInnerStroke(boolean innerStroke) {
		setCellsInnerStroke(this,innerStroke);
	}
	
	public void setOnCellClickListener(CellClickCallback l) {
		cellClickListener =l;
		attachCellListeners( this);
	}


}
