/*
 * Click handler that switches the given curves view to edit the red channel; sibling handlers
 * cover green, blue and RGB.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.view.ColorChannel;
import com.dralator.nemopix.view.CurvesFilterView;

class SetRedChannelClickListener implements View.OnClickListener{

	private final CurvesFilterView curvesView;
	final MainMenuClickListener owner;
	SetRedChannelClickListener(MainMenuClickListener owner,CurvesFilterView view){
		this.owner=owner;
		this.curvesView=view;
	}
	@Override
	public void onClick(View v) {
		curvesView.setChannel(ColorChannel.RED);
		
	}
	
}
