/*
 * Switches the levels histogram to the green channel, index 2, for the levels layout root given at
 * construction.
 */
package com.dralator.nemopix;

import android.view.View;

class ChannelGreenClickListener implements View.OnClickListener {

	private final View view;

	ChannelGreenClickListener(MainMenuClickListener menu, View view) {
		this.menu = menu;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		menu.activity.updateHistogram(view, 2);

	}
	
	final MainMenuClickListener menu;
}
