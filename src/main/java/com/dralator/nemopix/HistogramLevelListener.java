package com.dralator.nemopix;

import android.view.View;
import android.widget.TextView;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.HistogramView;
import com.dralator.nemopix.view.SeekBarListener;

/**
 * Listener for the three-handle input-levels bar: handle 0 is the low level, 1 the gamma midpoint,
 * 2 the high level. It only acts when a drag ends.
 */
class HistogramLevelListener implements SeekBarListener{

	private final View view;
	final MainMenuClickListener owner;
	
	HistogramLevelListener(MainMenuClickListener owner, View view){
		this.owner=owner;
		this.view=view;
	}

	@Override
	public void onStartTrackingTouch(CustomSeekBar seekBar, int id, float value) {
		
	}

	@Override
	public void onProgressChanged(CustomSeekBar seekBar, int id, float value) {
		
	}

	@Override
	public void onStopTrackingTouch(CustomSeekBar seekBar, int id, float value) {
		
		HistogramView hView =(HistogramView) view.findViewById(R.id.histogram);
		
		float lowLevelValue;
		float highLevelValue;
		
		// Handle values arrive as 0-100. Low and high are read before any setValue below, so the
		// midpoint math uses the positions at the time of this stop.
		lowLevelValue= seekBar.getValue(0);
		highLevelValue= seekBar.getValue(2);
		
		
		if(id==0){
			
			
			int channel=hView.getChannel();
			
			owner.activity.canvasView.levelsFilter.setLowLevel(channel, value/100);
			
			
			// The midpoint is placed at low plus half the range times the channel's gamma. For
			// example, low 20, high 80 and gamma 1 put it at 20 + 30 =
			// 50.
			seekBar.setThumbValue(id+1, value +(((highLevelValue-lowLevelValue)/2)* owner.activity.canvasView.gammaFilter.getGamma(channel)));
			
			TextView tView = (TextView)view.findViewById(R.id.input_min);
			// Shows the 0-100 value on a 0-255 scale, truncated; 50 displays as 127.
			tView.setText(Integer. toString((int)(255*value/100)));
			
		}
		
		// Worked example: low 20, high 80 and the middle handle at 65 give gamma (65-20)/30 = 1.5.
		// With low and high at one place there is no range to measure, and the gamma stays.
		if(id==1 && highLevelValue>lowLevelValue){
			
			// the middle handle's offset from the low handle, relative to half the low-high range, is the gamma
			float gamma=(value-lowLevelValue)/((highLevelValue-lowLevelValue)/2);
			
			int channel=hView.getChannel();
		
			// Channel 0 uses the single-argument setGamma. Channels 1-3 replace only their own
			// slot and pass the other two stored gammas back unchanged.
			float originalGamma1 = owner.activity.canvasView.gammaFilter.getGamma(1);
			float originalGamma2 = owner.activity.canvasView.gammaFilter.getGamma(2);
			float originalGamma3 = owner.activity.canvasView.gammaFilter.getGamma(3);
			
			switch(channel){
			case 0: owner.activity.canvasView.gammaFilter.setGamma(gamma); break;
			case 1: owner.activity.canvasView.gammaFilter.setGamma(gamma,originalGamma2,originalGamma3); break;
			case 2: owner.activity.canvasView.gammaFilter.setGamma(originalGamma1,gamma,originalGamma3); break;
			case 3: owner.activity.canvasView.gammaFilter.setGamma(originalGamma1,originalGamma2,gamma); break;
			}
			TextView tView = (TextView)view.findViewById(R.id.input_gamma);
		
			tView.setText(String.format("%.02f", gamma));
			
			
		}
		
		if(id==2){
			
			int channel=hView.getChannel();
			TextView tView = (TextView)view.findViewById(R.id.input_max);
			tView. setText(Integer.toString((int)(255*value/100)));
			
			
			owner.activity.canvasView.levelsFilter.setHighLevel(channel, value/100);
			
			seekBar.setThumbValue(id-1, seekBar.getValue(0) + (((highLevelValue-lowLevelValue)/2)* owner.activity.canvasView.gammaFilter.getGamma(channel)));					
		}
	
		
		
		
		// Filters are reapplied before invalidate so the redraw shows the new levels.
		owner.activity.canvasView.applyFilters();
		owner.activity.canvasView.invalidate();
		

		
	}

	@Override
	public void onProgressSet(CustomSeekBar seekBar, int id, float value) {
		
	}
	
	
	
}
