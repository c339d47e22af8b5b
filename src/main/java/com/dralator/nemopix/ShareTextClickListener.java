/*
 * Click handler that clears the activity's selection and plays the confirm animation; it sends
 * nothing itself.
 */
package com.dralator.nemopix;

import android.view.View;

class ShareTextClickListener implements View.OnClickListener {
    final ResultsScreen host;

    ShareTextClickListener(ResultsScreen host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.activity.clearSelection();
        host.activity.animateConfirm();
    }
}
