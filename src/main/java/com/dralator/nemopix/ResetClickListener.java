/*
 * Click handler that resets the filter through the activity, then hides the popup dialog.
 */
package com.dralator.nemopix;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final GPhotoAppActivity activity;

    ResetClickListener(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.resetFilter();
        activity.panelController.hidePopupDialog();
    }
}
