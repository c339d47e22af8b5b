/*
 * Records a clicked cell as the grid's selected cell and forwards the click to the grid's cell
 * callback; with no callback set, nothing happens, not even selection.
 */
package com.dralator.nemopix.view;

import android.view.View;

class GridCellClickListener implements View.OnClickListener {
	final GFrameView gridView;

	GridCellClickListener(GFrameView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onClick(View view) {
		if (gridView.cellClickListener != null) {
			gridView.selectedCell = (GCellView) view;
			gridView.cellClickListener.onCellClick(view);
		}
	}
}
