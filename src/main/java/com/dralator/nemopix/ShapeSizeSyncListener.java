/*
 * Keeps the radius seek bar in step with the canvas shape: on each shape change it caps the bar at
 * half the shape's width, moves it to the current corner radius and shows it.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.SeekBar;

import com.dralator.nemopix.shape.ShapeChangeListener;
import com.dralator.nemopix.view.PhotoCanvasView;

class ShapeSizeSyncListener implements ShapeChangeListener {
	final EditMenuController owner;
	private final SeekBar seekBar;
	private final PhotoCanvasView canvas;

	ShapeSizeSyncListener(EditMenuController controller, SeekBar mSeekBar, PhotoCanvasView mCanvas) {
		this.owner = controller;
		this.seekBar = mSeekBar;
		this.canvas = mCanvas;
	}

	public void onShapeChanged() {
		// A shape 301 px wide gives a maximum of 150, as integer division drops the half.
		seekBar.setMax(canvas.getShape().getBounds().width() / 2);
		seekBar.setProgress((int) canvas.getShape().getCornerRadius());
		seekBar.clearAnimation();
		seekBar.forceLayout();
		seekBar.setVisibility(View.VISIBLE);
	}
}
