/*
 * Updates output levels only when a handle is released: the value, read as a percentage, goes to
 * the levels filter as a 0–1 fraction and to a text field as 0–255, then the canvas filters rerun
 * and redraw.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.TextView;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.HistogramView;
import com.dralator.nemopix.view.SeekBarListener;

/**
 * Listener for the two-handle output-levels bar: handle 0 is the output minimum, 1 the maximum.
 * Both write to the channel the histogram shows.
 */
class OutputLevelListener implements SeekBarListener{
	private final View view;
	final MainMenuClickListener owner;
	OutputLevelListener(MainMenuClickListener owner,View view){
		this.owner=owner;
		this.view=view;
	}

	
	@Override
	public void onStartTrackingTouch(CustomSeekBar seekBar, int id, float value) {
		
	}

	/**
	 * Moves during a drag do nothing; only release updates the filter.
	 */
	@Override
	public void onProgressChanged(CustomSeekBar seekBar, int id, float value) {
		
	}

	@Override
	public void onStopTrackingTouch(CustomSeekBar seekBar, int id, float value) {
		
		
		if(id==0){
			
			// The channel is read from the histogram at release time, so it follows whichever
			// channel is shown then.
			owner.activity.canvasView.levelsFilter.setLowOutputLevel(((HistogramView) view.findViewById(R.id.histogram)).getChannel(), value/100);
			TextView tView = (TextView)view.findViewById(R.id.output_min);
			// Example: 60 shows (int)(255*60/100) = 153 and stores 0.6 in the filter.
			tView.setText(Integer. toString((int)(255*value/100)));
		}
		
		if(id==1){
			
			TextView tView= (TextView) view.findViewById(R.id.output_max);
			tView.setText(Integer.toString((int)(255*value/100)));
			
			
			owner.activity.canvasView.levelsFilter.setHighOutputLevel(((HistogramView) view.findViewById(R.id.histogram)).getChannel(), value/100);
		
		}
		
		// Reruns the filters and redraws for any released handle.
		owner.activity.canvasView.applyFilters();
		owner.activity.canvasView.invalidate();
	
	}

	@Override
	public void onProgressSet(CustomSeekBar seekBar, int id, float value) {
	
	}
	
	
	

}
