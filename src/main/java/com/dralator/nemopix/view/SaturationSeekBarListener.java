package com.dralator.nemopix.view;

import android.widget.TextView;

import com.dralator.nemo.R;

/**
 * Sends saturation from the seek bar to the owner's adjust listener, scaled down by 100.
 */
class SaturationSeekBarListener  implements SeekBarListener {
	final private ColorPickerView owner; 
	SaturationSeekBarListener(ColorPickerView owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(CustomSeekBar seekBar, int progress, float progressFloat) {
		// Every progress change is handled like a finished drag, so saturation updates live.
		onStopTrackingTouch(seekBar, progress, progressFloat);
	}
	@Override
	public void onStartTrackingTouch(CustomSeekBar seekBar, int progress, float progressFloat) {

	}
	@Override
	public void onStopTrackingTouch(CustomSeekBar seekBar, int progress, float progressFloat) {
		// Divides the bar value by 100, so for example 75 becomes 0.75 and is shown with two
		// decimals.
		progressFloat = progressFloat/(float)100.0;
		final TextView tv = (TextView)owner.findViewById(R.id.saturationval);
		// String.format uses the default locale, so the decimal separator follows the device
		// setting.
		tv.setText(String.format("%.02f", progressFloat));
		owner.adjustListener.setSaturation(progressFloat);
	}

	@Override
	public void onProgressSet(CustomSeekBar mSeekBar, int i, float val) {		
	}

}
