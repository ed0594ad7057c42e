/*
 * Stand-in for the Facebook Android SDK 3.x: only the members this project calls. Nothing leaves
 * the machine: where the SDK would ask Facebook, the request is kept for a test or a try to answer.
 */
package com.facebook;

/**
 * The error of a failed Graph request.
 */
public class FacebookRequestError {
	private final int errorCode;
	private final String errorMessage;

	public FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "{FacebookRequestError: errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}";
	}
}
