/*
 * Stand-in for the messenger link SDK, which no registry here serves and whose messenger
 * can't be had: it builds the message from the calls the settings screen makes and hands
 * it to Android's text share (ACTION_SEND). See README, "Stand-ins".
 */
package com.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class KakaoLink {
	private KakaoLink() {
	}

	/** The link object for this app. */
	public static KakaoLink getKakaoLink(Context context) {
		return new KakaoLink();
	}

	/** A new message builder. */
	public MessageBuilder createMessageBuilder() {
		return new MessageBuilder();
	}

	/** Sends the message through the text share. */
	public void sendMessage(String message, Context context) throws KakaoLinkException {
		if (message == null || message.isEmpty()) throw new KakaoLinkException("message is empty");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
