/*
 * Holds x and y offsets for a CustomSeekBar thumb, both starting at zero.
 */
package com.dralator.nemopix.view;

public class SeekBarThumb {

	public float offsetX;
	public float offsetY;
	
	final CustomSeekBar seekBar;
	
	public SeekBarThumb(CustomSeekBar seekBar) {
		this.seekBar = seekBar;
		offsetX = 0;
		offsetY = 0;
	}
}
