/*
 * Static helpers that play either the scale-down-pop or the bounce animation on a view and attach
 * a listener for its end.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralator.nemo.R;

public class ButtonAnimations{

	public static void animateScaleDownPop(View v) {
		Animation anim =AnimationUtils.loadAnimation(v.getContext(), R.anim.btn_scale_down_pop);
		// Fill-after keeps the view at the animation's last frame instead of snapping back.
		anim.setFillAfter(true);
		v.startAnimation(anim);
		anim.setAnimationListener(new AnimationEndHider(v));
		
	}

	/**
	 * No fill-after here, so the view returns to its normal scale once the bounce ends.
	 */
	public static void animateBounce(View v){
		Animation anim =AnimationUtils.loadAnimation(v.getContext(), R.anim.btn_scale_bounce);
		
		v.startAnimation(anim);
		anim.setAnimationListener(new BounceEndListener(v));
		
	}


	
	
	
	
}
