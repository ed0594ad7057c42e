/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android;

/**
 * The app's key, redirect URL and scope, as handed to the sign-in.
 */
public class Weibo {
	private static Weibo instance;

	public final String appKey;
	public final String redirectUrl;
	public final String scope;

	private Weibo(String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		instance = new Weibo(appKey, redirectUrl, scope);
		return instance;
	}
}
