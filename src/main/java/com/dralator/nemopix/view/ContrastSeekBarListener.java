/*
 * Turns contrast seek bar progress into a value, shows it with two decimals and sends it to the
 * owner's adjust listener.
 */
package com.dralator.nemopix.view;

import android.widget.TextView;

import com.dralator.nemo.R;

class ContrastSeekBarListener  implements SeekBarListener {
	final private ColorPickerView owner; 
	ContrastSeekBarListener(ColorPickerView owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(CustomSeekBar seekBar, int progress, float progressFloat) {
		// Forwarding here makes every drag step apply the value, not only the release.
		onStopTrackingTouch(seekBar, progress, progressFloat);
	}
	@Override
	public void onStartTrackingTouch(CustomSeekBar seekBar, int progress, float progressFloat) {}
	@Override
	public void onStopTrackingTouch(CustomSeekBar seekBar, int progress, float progressFloat) {
		// Progress is divided by 100, so 150 becomes 1.50; owner.adjustListener must be set, since
		// it is called without a check.
		progressFloat = progressFloat/(float)100.0;
		final TextView tv = (TextView)owner.findViewById(R.id.contrastval);
		tv.setText(String.format("%.02f", progressFloat));
		owner.adjustListener.setContrast(progressFloat);
	}

	@Override
	public void onProgressSet(CustomSeekBar mSeekBar, int i, float val) {		
	}
}
