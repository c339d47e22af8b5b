package com.dralator.nemopix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Drives the pop-in chain: each animation end shows the finished view and starts the next view
 * from owner.pendingViews with the same listener.
 */
class PendingPopupListener extends ViewAnimationListener {
final EditMenuController owner;
PendingPopupListener(EditMenuController own)
{
	super(own);
	owner=own;
}


@Override
public void onAnimationEnd(Animation animation) {
    if (view!=null)
    {
    	// view is null for the first view in a chain, so that view's visibility is left as
    	// is.
    	view.setVisibility(visibility);
    }
    view=null;
    // resetAnim runs only once the queue is empty.
    if (owner.pendingViews.size()==0) resetAnim();
    else
    {	        	
    	View v=owner.pendingViews.remove(0);
    	view=v;
    	// A null entry ends the chain here, since no animation is started and no further end
    	// callback comes.
    	if (v!=null)
	    {
	    	v.clearAnimation();
	    	Animation anim=AnimationUtils.loadAnimation(v.getContext(), animRes);
	    
			// A duration of zero or less keeps the duration from the animation resource.
			if (duration>0) anim.setDuration(duration);
			v.setAnimation(anim);
			anim.start();
			anim.setAnimationListener(this);
        
	    }
    }
    
}
@Override
public void onAnimationRepeat(Animation animation) {
	
	
}
@Override
public void onAnimationStart(Animation animation) {
	
}

}
