/*
 * Click handler that sets the bound canvas's selection mode to SelectionMode.eSEL_DRAW_ERASE;
 * together with the eSEL_DRAW handler, each click overwrites whichever mode was set before.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.view.PhotoCanvasView;
import com.dralator.nemopix.view.SelectionMode;

class EraseSelectClickListener implements View.OnClickListener {
	final EditMenuController owner;
	private final PhotoCanvasView canvas;

	EraseSelectClickListener(EditMenuController controller, PhotoCanvasView canvas) {
		this.owner = controller;
		this.canvas = canvas;
	}

	public void onClick(View v) {
		canvas.setSelectDrawMode(SelectionMode.eSEL_DRAW_ERASE);
	}
}
