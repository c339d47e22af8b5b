/*
 * Click handler for a pen colour swatch: it enables drawing, turns scratch mode off, refreshes the
 * draw menu, then sets the pen colour from the swatch's Integer tag.
 */
package com.dralator.nemopix;

import android.view.View;

class PenColorClickListener implements View.OnClickListener {
	final EditMenuController owner;

	PenColorClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		owner.canvas.setDrawMode(true);
		owner.canvas.setScratchMode(false);

		owner.refreshDrawMenu();
		owner.canvas.setDrawPenColor((Integer) v.getTag());
	}
}
