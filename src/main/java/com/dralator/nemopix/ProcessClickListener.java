/*
 * Click handler that commits the current filter through the activity, then hides the popup dialog.
 */
package com.dralator.nemopix;

import android.view.View;

class ProcessClickListener implements View.OnClickListener {
final GPhotoAppActivity activity;

ProcessClickListener(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.commitFilter();
        activity.panelController.hidePopupDialog();
    }
}
