/*
 * Applies a picked curve channel: it stores the index, relabels the channel button, and loads that
 * channel's stored curve into the editor as pixel knots.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;
import android.graphics.PointF;

import com.dralator.imagesdk.filter.Curve;

class ChannelPickListener implements DialogInterface.OnClickListener {
	final private ChannelPickerClickListener owner;
	final private String[] channelNames;
	ChannelPickListener(ChannelPickerClickListener owner, String[] names){
		super();
		this.owner = owner;
		this.channelNames = names;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.view.channel = which;
		owner.view.channelButton.setText(channelNames[owner.view.channel]);	
		Curve c = owner.view.filter.getCurves()[owner.view.channel];		
		int cSize = c.x.length;
		PointF[] knots = new PointF[cSize];
		int w = owner.view.curvesView.getWidth();
		int h = owner.view.curvesView.getHeight();		
		for(int i =0 ; i<cSize;i++){
			// Stored values are fractions of width and height with y pointing up, so scaling and
			// flipping y gives screen pixels: (0.5, 0.25) in a 400x300 editor becomes (200, 225).
			knots[i] = new PointF(c.x[i]*w,(float)h-c.y[i]*h);
		}				
		owner.view.curvesView.setControlPoint(knots);
		dialog.dismiss();		
	}
}
