/*
 * Like GridCellClickListener: when the grid has a cell callback, it stores the clicked view as the
 * selected cell and passes it on; otherwise it ignores the click.
 */
package com.dralator.nemopix.view;

import android.view.View;

class GridCellTapListener implements View.OnClickListener {
	final GFrameView gridView;

	GridCellTapListener(GFrameView gridView) {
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
