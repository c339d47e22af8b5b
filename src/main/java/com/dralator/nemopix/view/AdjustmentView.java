package com.dralator.nemopix.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A panel of adjustment controls, shown in the editor's adjust drawer.
 */
public class AdjustmentView extends LinearLayout {
	public AdjustmentView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
