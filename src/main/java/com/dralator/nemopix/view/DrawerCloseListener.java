/*
 * Reacts to the sliding drawer closing: it puts the content layout's top margin back to zero,
 * undoing the negative margin set when the drawer opened, and plays a scale-down pop animation on
 * the drawer handle.
 */
package com.dralator.nemopix.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final GFrameActivity activity;

	DrawerCloseListener(GFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerClosed() {

		// Adjust content layout margin
		RelativeLayout contentLayout = (RelativeLayout)activity.findViewById(R.id.content);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		params.topMargin = 0;
		contentLayout.requestLayout();
		
		// Handle animation
		View view = activity.findViewById(R.id.layout_drawer_handle);
		// Cancels any animation still running on the handle, such as the pop started on open,
		// before the new one starts.
		view.clearAnimation();
		Animation pop = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_down_pop);
		pop.setFillBefore(true);
		view.startAnimation(pop);
		pop.setAnimationListener(new HideViewAnimationListener(activity, view));
	}

}
