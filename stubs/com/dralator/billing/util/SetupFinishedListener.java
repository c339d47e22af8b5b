/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** OnIabSetupFinishedListener under the other family's names. */
public interface SetupFinishedListener extends OnIabSetupFinishedListener {
	void onSetupFinished(BillingResult result);

	@Override
	default void onIabSetupFinished(IabResult result) {
		onSetupFinished((BillingResult) result);
	}
}
