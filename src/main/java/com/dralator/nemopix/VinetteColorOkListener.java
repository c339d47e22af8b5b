/*
 * Applies the picked colour: it stores it on the filter, restores the canvas image from the
 * original bitmap, reapplies the canvas's filters, runs this filter in place on the image and
 * redraws.
 */
package com.dralator.nemopix;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.DialogInterface;
import android.graphics.Canvas;

import com.dralator.imagesdk.filter.GVinetteFilter;

class VinetteColorOkListener implements DialogInterface.OnClickListener {
	final VinetteColorClickListener listener;
	private final GVinetteFilter filter;

	VinetteColorOkListener(VinetteColorClickListener parent,
			GVinetteFilter filter) {
		this.listener = parent;
		this.filter = filter;
	}

	public void onClick(DialogInterface dialog, int which) {
		int i = ((ColorPickerDialog) dialog).getColor();
		filter.setColor(i);
		// Copying the original first means each new colour is applied to fresh pixels rather than
		// on top of the previous result.
		Canvas cc = new Canvas(listener.owner.canvas.getImage());
		cc.drawBitmap(listener.owner.canvas.getOrgBitmap(), 0, 0, null);
		listener.owner.canvas.applyFilters();
		filter.filter(listener.owner.canvas.getImage(),
				listener.owner.canvas.getImage());
		listener.owner.canvas.invalidate();
		dialog.dismiss();
	}
}
