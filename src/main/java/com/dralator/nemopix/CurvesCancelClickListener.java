package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The curves panel's cancel button: resets the current filter, then animates the drawer closed.
 */
class CurvesCancelClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final MainMenuClickListener owner;
	CurvesCancelClickListener(MainMenuClickListener owner,SlidingDrawer d){
		this.owner=owner;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.resetFilter();
		drawer.animateClose();
	}

	
	
}
