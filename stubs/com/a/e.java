/*
 * Stand-in for the messenger link SDK, which no registry here serves. See c_2 and README,
 * "Stand-ins". Thrown when a message part is missing.
 */
package com.a;

public class e extends Exception {
	public e(String message) {
		super(message);
	}
}
