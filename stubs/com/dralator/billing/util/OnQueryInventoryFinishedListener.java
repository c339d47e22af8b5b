/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** QueryInventoryFinishedListener under the other family's names. */
public interface OnQueryInventoryFinishedListener extends QueryInventoryFinishedListener {
	void onQueryInventoryFinished(QueryResult result, Inventory inventory);

	@Override
	default void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		onQueryInventoryFinished((QueryResult) result, inventory);
	}
}
