/*
 * Stand-in for the messenger link SDK, which no registry here serves. See c_2 and README,
 * "Stand-ins". Builds the text of a message.
 */
package com.a;

public class g {
	private final StringBuilder text = new StringBuilder();

	/** Adds a line of text to the message. */
	public g a(String line) throws e {
		if (line == null || line.isEmpty()) throw new e("text is empty");
		if (text.length() > 0) text.append('\n');
		text.append(line);
		return this;
	}

	/** The finished message. */
	public String a() throws e {
		if (text.length() == 0) throw new e("message is empty");
		return text.toString();
	}
}
