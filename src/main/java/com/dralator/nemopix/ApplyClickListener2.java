package com.dralator.nemopix;

import android.view.View;

class ApplyClickListener2 implements View.OnClickListener {
    final GPhotoAppActivity activity;

    ApplyClickListener2(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the adjustment as it is, without committing or resetting the filter.
     */
    public void onClick(View v) {
        activity.panelController.hidePopupDialog();
    }
}
