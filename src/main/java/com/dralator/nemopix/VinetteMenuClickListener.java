package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class VinetteMenuClickListener implements View.OnClickListener {
	final EditMenuController owner;

	VinetteMenuClickListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onClick(View arg0) {
		PhotoCanvasView m = (PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView);
		arg0.clearAnimation();
		owner.activity.resetFilter();
		owner.hideMenu(owner.rootView.findViewById(R.id.vinette_menu));
		owner.leaveMenuMode();
	}
}
