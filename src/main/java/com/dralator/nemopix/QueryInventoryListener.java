/*
 * Handles the billing inventory query result and sets the global KeyConfig.isEnabled flag from
 * whether an id_no_ads purchase exists and consumePurchase accepts it.
 */
package com.dralator.nemopix;

import android.util.Log;

import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.Inventory;
import com.dralator.billing.util.Purchase;
import com.dralator.billing.util.QueryInventoryFinishedListener;

class QueryInventoryListener implements QueryInventoryFinishedListener {
	final AppActivity activity;

	QueryInventoryListener(AppActivity activity) {
		this.activity = activity;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d("PHOTO", "Query inventory finished.");
		// Once the billing helper is gone the result is dropped and the flag keeps its previous
		// value; the same holds on failure after the error is shown.
		if (activity.billingHelper == null)
			return;
		// Is it a failure?
		if (result.isFailure()) {
			activity.showError("Failed to query inventory: " + result);
			return;
		}
		Log.d("PHOTO", "Query inventory was successful.");
		Purchase premiumPurchase = inventory.getPurchase("id_no_ads");
		// True only when the purchase exists and consumePurchase returns true; a missing purchase
		// short-circuits, so consumePurchase is not called.
		KeyConfig.isEnabled = premiumPurchase != null && activity.consumePurchase(premiumPurchase);
		Log.d("PHOTO", "User is " + (KeyConfig.isEnabled ? "PREMIUM" : "NOT PREMIUM"));
		Log.d("PHOTO", "Initial inventory query finished; enabling main UI.");
	}
}
