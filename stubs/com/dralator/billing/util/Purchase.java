/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** An item that the user owns. */
public class Purchase {
	final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
