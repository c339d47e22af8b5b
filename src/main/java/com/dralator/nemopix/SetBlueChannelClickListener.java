/*
 * Click handler that switches the given curves view to edit the blue channel; sibling handlers
 * cover red, green and RGB.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.view.ColorChannel;
import com.dralator.nemopix.view.CurvesFilterView;

class SetBlueChannelClickListener implements View.OnClickListener{

	private final CurvesFilterView curvesView;
	final MainMenuClickListener owner;
	SetBlueChannelClickListener(MainMenuClickListener owner,CurvesFilterView view){
		this.owner=owner;
		this.curvesView=view;
	}
	@Override
	public void onClick(View v) {
		curvesView.setChannel(ColorChannel.BLUE);
		
	}
	
}
