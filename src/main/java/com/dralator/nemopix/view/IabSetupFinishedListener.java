/*
 * Continues in-app billing setup for the settings activity. On success it registers a receiver for
 * purchase-update broadcasts and starts an asynchronous inventory query, reporting failures
 * through showError.
 */
package com.dralator.nemopix.view;

import android.content.IntentFilter;
import android.util.Log;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastReceiver;
import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnIabSetupFinishedListener;

class IabSetupFinishedListener implements OnIabSetupFinishedListener {

	final SettingActivity activity;
	IabSetupFinishedListener(SettingActivity activity){
		this.activity  =activity;
	}
	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d("PHOTO", "Setup finished.");

		// A failed setup stops here, before any receiver is registered or any query is started.
		if (!result.isSuccess()) {
			// Setup failed.
			activity.showError("Problem setting up in-app billing: " + result);
			return;
		}

		// Nothing to do without a billing helper.
		if (activity.iabHelper == null) return;

		// Dynamically register for broadcast messages about updated purchases.
		activity.broadcastReceiver = new IabBroadcastReceiver(activity);
		IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		activity.registerReceiver(activity.broadcastReceiver, broadcastFilter);

		// Setup done; query the inventory.
		Log.d("PHOTO", "Setup successful. Querying inventory.");
		try {
			// Results arrive later in the activity's queryInventoryListener. The call throws if
			// another async billing operation is still running, which the catch below reports.
			activity.iabHelper.queryInventoryAsync(activity.queryInventoryListener);
		} catch (IabAsyncInProgressException e) {
			activity.showError("Error querying inventory. Another async operation in progress.");
		}
	}
}
