/*
 * Handles the result of a billing inventory query. On success it sets the shared premium flag from
 * whether the inventory holds a purchase of the no-ads product, and it shows or hides the purchase
 * entry to match. On failure it reports the result and changes neither.
 */
package com.dralator.nemopix.view;

import android.view.View;

import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.Inventory;
import com.dralator.billing.util.QueryInventoryFinishedListener;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

/**
 * Premium follows the purchase that the inventory holds; the purchase entry shows only without it.
 */
class QueryInventoryListener implements QueryInventoryFinishedListener {
	final SettingActivity activity;

	QueryInventoryListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// With no billing helper on the activity the callback returns before touching the flag or
		// any view.
		if (activity.iabHelper == null) return;
		if (result.isFailure()) {
			activity.showError("Failed to query inventory: " + result);
			return;
		}
		// The flag is assigned either way, so a missing purchase also turns premium off.
		KeyConfig.isEnabled = inventory.getPurchase("id_no_ads") != null;
		activity.findViewById(R.id.purchase).setVisibility(KeyConfig.isEnabled ? View.GONE : View.VISIBLE);
	}
}
