/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

/** Thrown when an asynchronous billing call starts while another one still runs. */
public class IabAsyncInProgressException extends Exception {
	public IabAsyncInProgressException(String message) {
		super(message);
	}
}
