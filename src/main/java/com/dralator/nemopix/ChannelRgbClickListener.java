/*
 * Switches the levels histogram back to the combined RGB channel, index 0, for the given levels
 * layout root.
 */
package com.dralator.nemopix;

import android.view.View;

class ChannelRgbClickListener implements View.OnClickListener {

	private final View view;

	ChannelRgbClickListener(MainMenuClickListener menu, View view) {
		this.menu = menu;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		menu.activity.updateHistogram(view, 0);

	}

	final MainMenuClickListener menu;
}
