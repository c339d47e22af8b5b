/*
 * Applies the color picked in the dialog to the canvas pen, then closes the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

class ColorPickOkListener implements DialogInterface.OnClickListener {
	final ColorPickClickListener parent;
	private final PhotoCanvasView drawView;

	ColorPickOkListener(ColorPickClickListener parent, PhotoCanvasView drawView) {
		this.parent = parent;
		this.drawView = drawView;
	}

	@Override
	public void onClick(DialogInterface dialog, int idx) {
		// ColorPickClickListener registers this listener on a ColorPickerDialog, so the cast
		// succeeds there.
		int color = ((afzkl.development.colorpickerview.dialog.ColorPickerDialog) dialog).getColor();
		drawView.setDrawPenColor(color);
		dialog.dismiss();
	}
}
