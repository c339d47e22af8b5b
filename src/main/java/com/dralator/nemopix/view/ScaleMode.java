package com.dralator.nemopix.view;

/**
 * How a BaseImageView fits its image: FIT_RECT shows the whole image, CENTER fills the view and
 * crops the overflow, both centred.
 */
public enum ScaleMode {
	FIT_RECT, CENTER
}
