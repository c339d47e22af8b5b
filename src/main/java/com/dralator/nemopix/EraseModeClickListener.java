/*
 * Click handler that looks up the main canvas view by id, turns erase mode on and requests a
 * redraw so the change shows at once.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class EraseModeClickListener implements View.OnClickListener {
	final EditMenuController owner;

	EraseModeClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		PhotoCanvasView m = (PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView);
		m.setEraseMode(true);
		m.invalidate();
	}
}
