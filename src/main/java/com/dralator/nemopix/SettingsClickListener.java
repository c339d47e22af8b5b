/*
 * Click handler that opens SettingActivity from the AppActivity with an explicit intent that
 * carries no extras.
 */
package com.dralator.nemopix;

import android.content.Intent;
import android.view.View;

import com.dralator.nemopix.view.SettingActivity;

class SettingsClickListener implements View.OnClickListener {
    final AppActivity activity;

    SettingsClickListener(AppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
