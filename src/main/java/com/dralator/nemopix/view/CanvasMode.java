package com.dralator.nemopix.view;

/**
 * What a BaseImageView's touches are doing: NONE idle, DRAG a one-finger pan, ZOOM a pinch, EDIT
 * an outline being drawn.
 */
public enum CanvasMode {
	NONE, DRAG, ZOOM, EDIT
}
