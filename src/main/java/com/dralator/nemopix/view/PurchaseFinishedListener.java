package com.dralator.nemopix.view;

import android.view.View;

import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnIabPurchaseFinishedListener;
import com.dralator.billing.util.Purchase;
import com.dralator.nemo.R;
import com.dralator.nemopix.KeyConfig;

/**
 * A paid "no ads" purchase makes the user premium and hides the purchase entry; a failed one is
 * reported.
 */
class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {
	final SettingActivity activity;

	PurchaseFinishedListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		if (activity.iabHelper == null) return;
		if (result.isFailure() || purchase == null || !"id_no_ads".equals(purchase.getSku())) {
			activity.showError("Error purchasing: " + result);
			return;
		}
		KeyConfig.isEnabled = true;
		activity.findViewById(R.id.purchase).setVisibility(View.GONE);
	}
}
