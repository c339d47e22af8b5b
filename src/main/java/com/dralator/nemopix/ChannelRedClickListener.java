/*
 * Switches the levels histogram to the red channel, index 1, for the levels layout root given at
 * construction.
 */
package com.dralator.nemopix;

import android.view.View;

class ChannelRedClickListener implements View.OnClickListener {

	private final View view;

	ChannelRedClickListener(MainMenuClickListener menu, View view) {
		this.menu = menu;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		menu.activity.updateHistogram(view, 1);

	}

	final MainMenuClickListener menu;
}
