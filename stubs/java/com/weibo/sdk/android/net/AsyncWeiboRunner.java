/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the SDK would call Weibo's API, each request is kept in "requests" with its listener, for
 * a test or a try to answer as Weibo's server would.
 */
public class AsyncWeiboRunner {
	public static class KeptRequest {
		public final String url;
		public final WeiboParameters params;
		public final String httpMethod;
		public final RequestListener listener;

		KeptRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
			this.url = url;
			this.params = params;
			this.httpMethod = httpMethod;
			this.listener = listener;
		}
	}

	public static final List<KeptRequest> requests = new ArrayList<>();

	public static synchronized void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		requests.add(new KeptRequest(url, params, httpMethod, listener));
	}
}
