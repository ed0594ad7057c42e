/*
 * Starts an asynchronous GET to the Weibo bilateral-friends endpoint with the plugin's token and
 * uid, and hands the reply to FriendsResponseListener, which forwards converted JSON to the
 * callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Asks for bilateral friends of the uid in plugin.userId.
 */
class RequestWeiboFriendsTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;
	
	private final PeppermintCallback callback;
	
	RequestWeiboFriendsTask(PeppermintSocialPluginSinaWeibo plugin, PeppermintCallback callback) {
		this.plugin = plugin;
		this.callback = callback;
	}

	@Override
	public void run() {
		WeiboParameters params = new WeiboParameters();
        // plugin.accessToken must be set before this runs, since getToken is called on it without
        // a null check.
        params.add("access_token", plugin.accessToken.getToken());
        params.add("uid", plugin.userId);
        AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends/bilateral.json", params, "GET", new FriendsResponseListener(this, callback));
	}
}
