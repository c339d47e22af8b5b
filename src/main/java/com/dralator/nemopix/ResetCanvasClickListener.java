/*
 * Click handler that finishes the current shape on the main canvas, stops the button's animation
 * and closes the cut menu.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class ResetCanvasClickListener implements View.OnClickListener {
	final EditMenuController owner;

	ResetCanvasClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		((PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView))
				.finishShape();
		v.clearAnimation();
		owner.closeCutMenu();
	}
}
