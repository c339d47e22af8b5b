/*
 * Reacts to the sliding drawer opening: it shifts the content layout up by the height of the
 * drawer's content panel through a negative top margin. It then makes the drawer handle visible
 * and plays a scale pop animation on it.
 */
package com.dralator.nemopix.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final GFrameActivity activity;

	DrawerOpenListener(GFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerOpened() {

		SlidingDrawer drawerLayout = (SlidingDrawer)activity.findViewById(R.id.layout_drawer);
		RelativeLayout contentLayout = (RelativeLayout)activity.findViewById(R.id.content);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		View drawerContentLayout = drawerLayout.findViewById(R.id.layout_content);
		
		// The margin is negative so the content moves up by the panel's height; a panel 300 px
		// tall gives a top margin of -300.
		int offset = -drawerContentLayout.getHeight();
		params.topMargin = offset;
		contentLayout.requestLayout();
		
		View view = activity.findViewById(R.id.layout_drawer_handle);
		Animation pop = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_pop);
		pop.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(pop);
	}

}
