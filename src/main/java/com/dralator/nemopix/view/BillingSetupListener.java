package com.dralator.nemopix.view;

import android.content.IntentFilter;
import android.util.Log;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastReceiver;
import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnIabSetupFinishedListener;

/**
 * Runs when billing setup ends. On failure it only alerts; on success it registers for purchase
 * updates, then queries owned items.
 */
class BillingSetupListener implements OnIabSetupFinishedListener {
	final GFrameActivity activity;

	BillingSetupListener(GFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d("PHOTO", "Setup finished.");

		// A failed setup returns before any receiver is registered or any query is started.
		if (!result.isSuccess()) {
			activity.showAlert("Problem setting up in-app billing: " + result);
			return;
		}

		// No billing helper: nothing to query.
		if (activity.billingHelper == null)
			return;

		// Dynamically register for broadcast messages about updated purchases.
		IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		// The receiver is registered before the inventory query starts.
		activity.purchaseReceiver = new IabBroadcastReceiver(activity);
		activity.registerReceiver(activity.purchaseReceiver, broadcastFilter);
		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		Log.d("PHOTO", "Setup successful. Querying inventory.");
		try {
			activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
		} catch (IabAsyncInProgressException e) {
			activity.showAlert("Error querying inventory. Another async operation in progress.");
		}
	}
}
