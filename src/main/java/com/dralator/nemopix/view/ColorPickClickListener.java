/*
 * Opens a color picker dialog that starts at the canvas view's current pen color, with no title
 * and the alpha slider hidden. Its OK button hands the chosen color to ColorPickOkListener. Cancel
 * goes to ColorPickCancelListener, which just closes the dialog.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.view.View;

class ColorPickClickListener implements View.OnClickListener {
	final GFrameActivity activity;
	private final PhotoCanvasView drawView;

	ColorPickClickListener(GFrameActivity activity, PhotoCanvasView drawView) {
		this.activity = activity;
		this.drawView = drawView;
	}

	@Override
	public void onClick(View v) {
		afzkl.development.colorpickerview.dialog.ColorPickerDialog dialog = new afzkl.development.colorpickerview.dialog.ColorPickerDialog(activity, drawView.getDrawPenColor());
		dialog.setTitle(null);
		// With alpha hidden, the user can pick only the color channels.
		dialog.setAlphaSliderVisible(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ColorPickOkListener(this, drawView));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new ColorPickCancelListener(this));
		dialog.show();
	}
}
