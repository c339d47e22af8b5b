/*
 * OK in the color picker applies the chosen color to both the swatch and the canvas pen and turns
 * draw mode on.
 */
package com.dralator.nemopix;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.DialogInterface;

class ColorPickOkListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast holds because this listener is only set as a button of a ColorPickerDialog.
		int col = ((ColorPickerDialog) dialog).getColor();
		menu.activity.panelController.setSwatchColor(col);

		menu.activity.canvasView.setDrawPenColor(col);
		menu.activity.canvasView.setDrawMode(true);
		menu.activity.panelController.refreshDrawMenu();
		dialog.dismiss();
	}
	
	final MainMenuClickListener menu;
	ColorPickOkListener(MainMenuClickListener menu) {
		this.menu = menu;
	}
}
