/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

public interface IabBroadcastListener {
	void receivedBroadcast();
}
