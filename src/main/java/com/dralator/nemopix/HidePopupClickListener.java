package com.dralator.nemopix;

import android.view.View;

class HidePopupClickListener implements View.OnClickListener {
    final GPhotoAppActivity activity;

    HidePopupClickListener(GPhotoAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the popup dialog, as a tap on its background or its No button does.
     */
    public void onClick(View v) {
        activity.panelController.hidePopupDialog();
    }
}
