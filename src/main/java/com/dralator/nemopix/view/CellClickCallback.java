/*
 * Declares the hook that receives the view of a clicked grid cell.
 */
package com.dralator.nemopix.view;

import android.view.View;

public interface CellClickCallback
{
	public void onCellClick(final View v);
}
