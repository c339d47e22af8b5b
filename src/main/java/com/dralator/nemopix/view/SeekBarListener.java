/*
 * Callback for CustomSeekBar touch and value events; each event passes the integer progress and a
 * float value alongside it.
 */
package com.dralator.nemopix.view;

public interface SeekBarListener {
	void onStartTrackingTouch(CustomSeekBar seekBar, int progress, float fValue);
	void onProgressChanged(CustomSeekBar seekBar, int progress, float fValue);
	void onStopTrackingTouch(CustomSeekBar seekBar, int progress, float fValue);
	void onProgressSet(CustomSeekBar seekBar, int progress, float fValue);
}
