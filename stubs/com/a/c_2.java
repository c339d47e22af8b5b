/*
 * Stand-in for the messenger link SDK, which no registry here serves and whose messenger
 * can't be had: it builds the message from the calls the settings screen makes and hands
 * it to Android's text share (ACTION_SEND). See README, "Stand-ins".
 */
package com.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c_2 {
	private c_2() {
	}

	/** The link object for this app. */
	public static c_2 a(Context context) {
		return new c_2();
	}

	/** A new message builder. */
	public g a() {
		return new g();
	}

	/** Sends the message through the text share. */
	public void a(String message, Context context) throws e {
		if (message == null || message.isEmpty()) throw new e("message is empty");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
