/*
 * Click handler that ends the cut step: it locks scaling and rotation on the main canvas, commits
 * the transform, stops the button's animation and closes the cut menu.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class FinishEditClickListener implements View.OnClickListener {

	final EditMenuController owner;

	FinishEditClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		PhotoCanvasView m = (PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView);
		m.setScalable(false);
		m.setRotatable(false);
		m.applyTransform();
		v.clearAnimation();
		owner.closeCutMenu();
	}
}
