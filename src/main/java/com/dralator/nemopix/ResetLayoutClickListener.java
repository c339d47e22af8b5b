/*
 * Click handler that leaves draw mode: it makes the canvas fill its parent again, commits the
 * activity's filter, turns drawing and scratching off, hides the draw menu and leaves menu mode.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.RelativeLayout;

class ResetLayoutClickListener implements View.OnClickListener {
	final EditMenuController owner;

	ResetLayoutClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		owner.canvas.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		owner.activity.commitFilter();
		owner.canvas.setDrawMode(false);
		owner.canvas.setScratchMode(false);
		owner.hideDrawMenu();
		owner.leaveMenuMode();
	}
}
