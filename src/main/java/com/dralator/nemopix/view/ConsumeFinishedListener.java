package com.dralator.nemopix.view;

import android.util.Log;

import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnConsumeFinishedListener;
import com.dralator.billing.util.Purchase;

/**
 * Logs the end of a consumption; the settings screen consumes nothing itself.
 */
class ConsumeFinishedListener implements OnConsumeFinishedListener {
	final SettingActivity activity;

	ConsumeFinishedListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		Log.d("PHOTO", "Consumption finished: " + result);
	}
}
