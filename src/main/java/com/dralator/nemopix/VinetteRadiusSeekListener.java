/*
 * Updates the filter radius live as the seek bar moves, whether the user or code moved it: the
 * image is rebuilt from the original bitmap, the canvas filters reapplied, then this filter run in
 * place and the view redrawn.
 */
package com.dralator.nemopix;

import android.graphics.Canvas;
import android.widget.SeekBar;

import com.dralator.imagesdk.filter.GVinetteFilter;

class VinetteRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
	final EditMenuController owner;
	private final GVinetteFilter filter;

	VinetteRadiusSeekListener(EditMenuController controller, GVinetteFilter filter) {
		this.owner = controller;
		this.filter = filter;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Canvas cc = new Canvas(owner.canvas.getImage());
		cc.drawBitmap(owner.canvas.getOrgBitmap(), 0, 0, null);
		owner.canvas.applyFilters();
		// Progress maps to a fraction, so 50 gives a radius of 0.5 and 100 gives 1.0.
		filter.setRadius(progress / 100.0f);
		filter.filter(owner.canvas.getImage(), owner.canvas.getImage());
		owner.canvas.invalidate();
	}

	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	public void onStopTrackingTouch(SeekBar seekbar) {

	}

}
