/*
 * Reacts to a custom seek bar by dividing its value by 100. It shows the result with two decimals
 * in the brightval text view and passes it to the ColorPickerView's target as brightness, both
 * when a drag starts and when it ends.
 */
package com.dralator.nemopix.view;

import android.widget.TextView;

import com.dralator.nemo.R;

class BrightnessSeekListener implements SeekBarListener {
	final ColorPickerView activity;

	BrightnessSeekListener(ColorPickerView activity) {
		this.activity = activity;
	}

	@Override
	public void onStartTrackingTouch(CustomSeekBar seekbar, int pos, float val) {
		// Example: a seek value of 75 becomes 0.75 and is shown as "0.75".
		float value = val / 100.0f;
		((TextView) activity.findViewById(R.id.brightval)).setText(String.format("%.02f", value));
		activity.target.setBrightness(value);
	}

	/**
	 * Intermediate changes are ignored, so the label and the brightness change only at touch start
	 * and stop.
	 */
	@Override
	public void onProgressChanged(CustomSeekBar seekbar, int pos, float val) {
	}

	@Override
	public void onStopTrackingTouch(CustomSeekBar seekbar, int pos, float val) {
		float value = val / 100.0f;
		((TextView) activity.findViewById(R.id.brightval)).setText(String.format("%.02f", value));
		activity.target.setBrightness(value);
	}

	@Override
	public void onProgressSet(CustomSeekBar seekbar, int pos, float val) {
	}
}
