/*
 * Stand-in for the messenger link SDK, which no registry here serves. See KakaoLink and README,
 * "Stand-ins". Builds the text of a message.
 */
package com.kakao;

public class MessageBuilder {
	private final StringBuilder text = new StringBuilder();

	/** Adds a line of text to the message. */
	public MessageBuilder addText(String line) throws KakaoLinkException {
		if (line == null || line.isEmpty()) throw new KakaoLinkException("text is empty");
		if (text.length() > 0) text.append('\n');
		text.append(line);
		return this;
	}

	/** The finished message. */
	public String build() throws KakaoLinkException {
		if (text.length() == 0) throw new KakaoLinkException("message is empty");
		return text.toString();
	}
}
