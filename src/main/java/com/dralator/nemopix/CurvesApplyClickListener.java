package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The curves panel's apply button: commits the current filter, then animates the drawer closed.
 */
class CurvesApplyClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final MainMenuClickListener owner;
	CurvesApplyClickListener(MainMenuClickListener owner,SlidingDrawer d){
		this.owner=owner;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.commitFilter();
		drawer.animateClose();
	}

	
	
}
