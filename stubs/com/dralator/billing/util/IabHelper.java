/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. Setup succeeds, the inventory holds no purchase, and every purchase
 * flow ends unpaid. Only a test's own call to setPurchasedForTest puts a purchase into it.
 * See README, "Stand-ins".
 */
package com.dralator.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int IABHELPER_BAD_STATE = -1008;

	private static final Set<String> owned = new HashSet<>();

	final Handler handler = new Handler(Looper.getMainLooper());
	boolean setupDone;
	boolean disposed;
	String asyncOperation;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: what the store holds as bought. */
	public static synchronized void setPurchasedForTest(String sku, boolean purchased) {
		if (purchased) owned.add(sku);
		else owned.remove(sku);
	}

	/** Answers later on the main thread, as the store's service would. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				setupDone = !disposed;
				listener.onIabSetupFinished(result(setupDone ? BILLING_RESPONSE_RESULT_OK : IABHELPER_BAD_STATE,
						setupDone ? "Setup successful." : "Helper disposed."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		start("queryInventory");
		final Inventory inventory = new Inventory();
		synchronized (IabHelper.class) {
			for (String sku : owned) inventory.purchases.put(sku, new Purchase(sku));
		}
		handler.post(new Runnable() {
			public void run() {
				end();
				listener.onQueryInventoryFinished(result(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/** Nothing can be paid here: the flow ends unpaid. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
		start("launchPurchaseFlow");
		handler.post(new Runnable() {
			public void run() {
				end();
				listener.onIabPurchaseFinished(result(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid."), null);
			}
		});
	}

	/** No purchase flow is ever left waiting for an activity result. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
		setupDone = false;
		handler.removeCallbacksAndMessages(null);
	}

	void start(String operation) throws IabAsyncInProgressException {
		if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		if (asyncOperation != null) throw new IabAsyncInProgressException("Can't start async operation (" + operation
				+ ") because another async operation (" + asyncOperation + ") is in progress.");
		asyncOperation = operation;
	}

	void end() {
		asyncOperation = null;
	}

	static IabResult result(int response, String message) {
		return new IabResult(response, message);
	}
}
