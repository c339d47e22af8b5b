/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** IabBroadcastReceiver under the name that one of its callers uses. */
public class PurchasesUpdatedReceiver extends IabBroadcastReceiver {
	public PurchasesUpdatedReceiver(IabBroadcastListener listener) {
		super(listener);
	}
}
