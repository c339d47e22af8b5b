/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** IabResult under the name that the inventory listeners of the other family use. */
public class QueryResult extends BillingResult {
	public QueryResult(int response, String message) {
		super(response, message);
	}
}
