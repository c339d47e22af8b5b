/*
 * Stand-in for the in-app billing helper, which no registry here serves: a store where
 * nothing was bought. See README, "Stand-ins".
 */
package com.dralator.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its listener when the store broadcasts that purchases changed. */
public class IabBroadcastReceiver extends BroadcastReceiver {
	final IabBroadcastListener listener;

	public IabBroadcastReceiver(IabBroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) listener.receivedBroadcast();
	}
}
