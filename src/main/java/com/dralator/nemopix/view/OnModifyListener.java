package com.dralator.nemopix.view;

import android.graphics.Paint;

/**
 * Receives text property edits from TextPropertyView. Callers skip it when none is set.
 */
public interface OnModifyListener {
	public void setTextColor(int color);
	/**
	 * align is null when AlignClickListener gets an unmatched button id.
	 */
	public void setAlign(Paint.Align align);
	public void setStyle(int style);
	public void setBackgroundColor(int ResId);
}
