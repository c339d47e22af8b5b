package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * The levels panel's cancel button: resets the current filter through the activity, then animates
 * the drawer closed.
 */
class LevelsCancelClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final MainMenuClickListener owner;
	LevelsCancelClickListener(MainMenuClickListener owner,SlidingDrawer d){
		this.owner=owner;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.resetFilter();
		drawer.animateClose();
	}

	
	
}
