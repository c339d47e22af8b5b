/*
 * Animation listener that, once the confirm animation ends, clears the animation from the
 * m_confirm view and hides that view; start and repeat do nothing.
 */
package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;

import com.dralator.nemo.R;

class ConfirmAnimationListener implements Animation.AnimationListener {
    final AppActivity activity;

    ConfirmAnimationListener(AppActivity app) {
        activity = app;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        View confirm = activity.findViewById(R.id.m_confirm);
        confirm.clearAnimation();
        confirm.setVisibility(View.INVISIBLE);
    }
}
