package com.dralator.imagesdk;

/**
 * Maps a value from 0 to 1 to a colour.
 */
public interface Colormap {
	int getColor(float v);
}
