/*
 * Handles the end of in-app billing setup for an AppActivity. On failure it shows the error and
 * stops. On success, and only if the activity still holds its billing helper, it registers a
 * receiver for purchase-update broadcasts and then starts an asynchronous inventory query. That
 * query reports to the activity's inventoryListener. All the state it touches is held on the
 * activity.
 */
package com.dralator.nemopix;

import android.content.IntentFilter;
import android.util.Log;

import com.dralator.billing.util.IabAsyncInProgressException;
import com.dralator.billing.util.IabBroadcastReceiver;
import com.dralator.billing.util.IabResult;
import com.dralator.billing.util.OnIabSetupFinishedListener;

class BillingSetupListener implements OnIabSetupFinishedListener {
    final AppActivity activity;
    BillingSetupListener(AppActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("PHOTO", "Setup finished.");
        if (!result.isSuccess()) {
            activity.showError("Problem setting up in-app billing: " + result);
            return;
        }

        // Stop if the billing helper is gone.
        if (activity.billingHelper == null) return;

        // Listen for broadcasts about updated purchases.
        activity.broadcastReceiver = new IabBroadcastReceiver(activity);
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The receiver is stored on the activity before it is registered, so the activity holds
        // the reference once this method returns.
        activity.registerReceiver(activity.broadcastReceiver, broadcastFilter);

        // Billing is set up; query the inventory.
        Log.d("PHOTO", "Setup successful. Querying inventory.");
        try {
            // queryInventoryAsync throws IabAsyncInProgressException while another helper
            // operation is still running; in that case no query is started and the user sees an
            // error instead.
            activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
        } catch (IabAsyncInProgressException e) {
            activity.showError("Error querying inventory. Another async operation in progress.");
        }
    }
}
