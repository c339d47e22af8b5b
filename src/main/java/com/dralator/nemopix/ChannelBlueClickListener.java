/*
 * Switches the levels histogram to the blue channel, index 3, after RGB 0, red 1 and green 2 in
 * the sibling listeners.
 */
package com.dralator.nemopix;

import android.view.View;

class ChannelBlueClickListener implements View.OnClickListener {

	private final View view;

	ChannelBlueClickListener(MainMenuClickListener menu, View view) {
		this.menu = menu;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		menu.activity.updateHistogram(view, 3);

	}
	
	final MainMenuClickListener menu;
}
