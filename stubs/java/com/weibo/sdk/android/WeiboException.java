/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
