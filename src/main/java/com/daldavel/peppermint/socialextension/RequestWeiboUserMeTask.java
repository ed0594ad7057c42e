/*
 * Sends an asynchronous GET to Weibo users/show. UserMeResponseListener converts the reply and
 * passes it to the callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

/**
 * Fetches the profile for the uid taken from plugin.userId, with the current access token.
 */
class RequestWeiboUserMeTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;
	
	private final PeppermintCallback callback;

	RequestWeiboUserMeTask(PeppermintSocialPluginSinaWeibo plugin, PeppermintCallback callback) {
		this.plugin = plugin;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		WeiboParameters params = new WeiboParameters();
        params.add("uid", plugin.userId);
        // Both plugin.userId and plugin.accessToken must be set before this runs; a null
        // accessToken fails here before any request starts.
        params.add("access_token", plugin.accessToken.getToken());
        AsyncWeiboRunner.request("https://api.weibo.com/2/users/show.json", params, "GET", new UserMeResponseListener(this, callback));
	}
}
