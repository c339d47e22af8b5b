/*
 * Plain data holder for an overlay: its text, a lock flag, an x/y offset and an associated view.
 */
package com.dralator.nemopix;

import android.view.View;

public class OverlayItem {

	public String text;
	public boolean locked;

	public int offsetX;
	public int offsetY;
	View view;
	
}
