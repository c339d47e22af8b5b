/*
 * Leaves draw mode without keeping the strokes. The canvas discards its drawing and the activity
 * cancels it. Then the canvas stops drawing and taking touches, the overlay is hidden and the main
 * menu comes back.
 */
package com.dralator.nemopix.view;

import android.view.View;

class DrawModeCancelClickListener implements View.OnClickListener {
	final GFrameActivity activity;
	private final PhotoCanvasView drawView;
	private final View overlayView;

	DrawModeCancelClickListener(GFrameActivity activity, PhotoCanvasView drawView, View overlayView) {
		this.activity = activity;
		this.drawView = drawView;
		this.overlayView = overlayView;
	}

	@Override
	public void onClick(View v) {
		drawView.discardDrawing();
		activity.cancelDrawing();
		drawView.setDrawMode(false);
		drawView.setTouchEnable(false);
		overlayView.setVisibility(View.INVISIBLE);
		activity.showMainMenu();
	}
}
