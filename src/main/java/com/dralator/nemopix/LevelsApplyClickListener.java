package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The levels panel's apply button: commits the current filter through the activity, then animates
 * the drawer closed.
 */
class LevelsApplyClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final MainMenuClickListener owner;
	LevelsApplyClickListener(MainMenuClickListener owner,SlidingDrawer d){
		this.owner=owner;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.commitFilter();
		drawer.animateClose();
	}

	
	
}
