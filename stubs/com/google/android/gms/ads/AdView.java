/*
 * Stand-in for the ad SDK's banner view, which no registry here serves: a plain grey
 * placeholder that loads no ad. The app only hides it. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}
}
