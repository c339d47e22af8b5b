package com.dralator.resources;

import com.dralator.nemo.R;

/**
 * The attribute sets of the app's own views, in the index order their readers use.
 */
public class Styleable {
	/** 0: border colour, 1: border width. */
	public static final int[] GFrameView = R.styleable.GFrameView;
}
