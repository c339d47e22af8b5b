/*
 * Cancel handler for the vignette menu: it resets the activity's filter, clears the tapped
 * button's animation, hides the menu and leaves menu mode, so objects on the canvas become
 * selectable again.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class VinetteCancelListener implements View.OnClickListener {
final EditMenuController owner;
VinetteCancelListener(EditMenuController controller)
{
	owner=controller;
}
@Override
public void onClick(View v) {    
    PhotoCanvasView canvas=(PhotoCanvasView)owner.rootView.findViewById(R.id.MainImageView);    
    owner.activity.resetFilter();
    v.clearAnimation();			 
    owner.hideMenu(owner.rootView.findViewById(R.id.vinette_menu));
    owner.leaveMenuMode();
    
    
}
}
