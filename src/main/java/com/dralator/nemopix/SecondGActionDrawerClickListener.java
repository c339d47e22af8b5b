package com.dralator.nemopix;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Second drawer's button that commits the current filter, then animates that drawer closed.
 */
class SecondGActionDrawerClickListener implements android.view.View.OnClickListener{

	private final SlidingDrawer drawer;
	final MainMenuClickListener owner;
	SecondGActionDrawerClickListener(MainMenuClickListener owner,SlidingDrawer d){
		this.owner=owner;
		this.drawer=d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.commitFilter();
		drawer.animateClose();
	}

	
	
}
