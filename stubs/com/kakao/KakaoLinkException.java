/*
 * Stand-in for the messenger link SDK, which no registry here serves. See KakaoLink and README,
 * "Stand-ins". Thrown when a message part is missing.
 */
package com.kakao;

public class KakaoLinkException extends Exception {
	public KakaoLinkException(String message) {
		super(message);
	}
}
