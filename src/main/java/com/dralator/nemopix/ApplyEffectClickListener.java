/*
 * Commits the pending transform on the main canvas view, stops the tapped button's animation and
 * closes the rotate menu through the owning controller.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class ApplyEffectClickListener implements View.OnClickListener {
	final EditMenuController owner;

	ApplyEffectClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		PhotoCanvasView m = (PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView);
		m.applyTransform();
		v.clearAnimation();
		owner.closeRotateMenu();

	}
}
