/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

/**
 * Single sign-on: starts Weibo's sign-in activity for a result; the host activity hands the
 * result back through authorizeCallBack.
 */
public class SsoHandler {
	public static final String SSO_PACKAGE = "com.sina.weibo";
	public static final String SSO_ACTIVITY = "com.sina.weibo.SSOActivity";
	/** The request code the sign-in activity is started with (0x80CD). */
	public static final int DEFAULT_AUTH_ACTIVITY_CODE = 0x80CD;

	private final Activity activity;
	private final Weibo weibo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener, String packageName) {
		this.listener = listener;
		Intent intent = new Intent().setClassName(packageName == null ? SSO_PACKAGE : packageName, SSO_ACTIVITY);
		intent.putExtra("appKey", weibo.appKey);
		intent.putExtra("redirectUri", weibo.redirectUrl);
		intent.putExtra("scope", weibo.scope);
		activity.startActivityForResult(intent, DEFAULT_AUTH_ACTIVITY_CODE);
	}

	/**
	 * A result for the sign-in's request code: its extras to onComplete when it is RESULT_OK,
	 * otherwise onCancel.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTH_ACTIVITY_CODE || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			listener.onComplete(data.getExtras());
		} else {
			listener.onCancel();
		}
	}
}
