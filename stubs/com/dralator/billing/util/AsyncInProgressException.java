/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** IabAsyncInProgressException under the other family's name; the helper throws this one. */
public class AsyncInProgressException extends IabAsyncInProgressException {
	public AsyncInProgressException(String message) {
		super(message);
	}
}
