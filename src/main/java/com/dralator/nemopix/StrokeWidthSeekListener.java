/*
 * Seek bar handler that sets the bound canvas's stroke to the bar position as the user drags;
 * progress changes made by code are ignored, and touch start and stop do nothing.
 */
package com.dralator.nemopix;

import android.widget.SeekBar;

import com.dralator.nemopix.view.PhotoCanvasView;

class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
	final EditMenuController owner;
	private final PhotoCanvasView canvas;

	StrokeWidthSeekListener(EditMenuController controller, PhotoCanvasView canvas) {
		this.owner = controller;
		this.canvas = canvas;
	}

	public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
		if (fromUser == true) {
			canvas.setStroke(progress2);
		}

	}

	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	public void onStopTrackingTouch(SeekBar seekbar) {

	}
}
