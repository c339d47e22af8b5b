package com.dralator.nemopix;

import java.util.ArrayList;

/**
 * Holds the start screen's picked pictures and hands every change of them on.
 */
class PictureAdapter {
	private final ImagesLoadedListener listener;

	PictureAdapter(ImagesLoadedListener listener) {
		this.listener = listener;
	}

	void setSelectedItems(ArrayList<OverlayItem> items) {
		listener.onImagesLoaded(items);
	}
}
