/*
 * Leaves draw mode keeping the strokes. The canvas stops drawing and taking touches, and the menu
 * is hidden. The activity then applies the drawing and shows the main menu again.
 */
package com.dralator.nemopix.view;

import android.view.View;

class DrawModeExitClickListener implements View.OnClickListener {
	final GFrameActivity activity;
	private final PhotoCanvasView drawView;
	private final View menuView;

	DrawModeExitClickListener(GFrameActivity activity, PhotoCanvasView drawView, View menuView) {
		this.activity = activity;
		this.drawView = drawView;
		this.menuView = menuView;
	}

	@Override
	public void onClick(View v) {
		drawView.setDrawMode(false);
		drawView.setTouchEnable(false);
		menuView.setVisibility(View.INVISIBLE);
		activity.applyDrawing();
		activity.showMainMenu();
	}
}
