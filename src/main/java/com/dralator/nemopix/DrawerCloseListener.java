/*
 * When the adjustment drawer closes, hides it, leaves the panel's menu mode and restores the
 * canvas to fill its parent. It then refits the image and asks the activity to confirm applying
 * the modification. This reverses the layout change made when the drawer opens.
 */
package com.dralator.nemopix;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final GPhotoAppActivity activity;

    DrawerCloseListener(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    public void onDrawerClosed() {
        SlidingDrawer sd = (SlidingDrawer) activity.findViewById(R.id.adjustdrawer);
        sd.setVisibility(View.INVISIBLE);
        activity.panelController.leaveMenuMode();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.canvasView.setLayoutParams(params);
        activity.canvasView.fitToView();
        activity.confirmApplyModification();
    }
}
