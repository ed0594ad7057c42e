/*
 * Sends an asynchronous POST to the Weibo OAuth2 revoke endpoint with the token given at
 * construction, not necessarily the plugin's current one. RevokeTokenListener clears the stored
 * token once the server confirms.
 */
package com.daldavel.peppermint.socialextension;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

class RevokeWeiboTokenTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;
	
	private final Oauth2AccessToken accessToken;
	
	RevokeWeiboTokenTask(PeppermintSocialPluginSinaWeibo plugin, Oauth2AccessToken accessToken) {
		this.plugin = plugin;
		this.accessToken = accessToken;
	}
	
	@Override
	public void run() {
		WeiboParameters params = new WeiboParameters();
        params.add("access_token", accessToken.getToken());
        AsyncWeiboRunner.request("https://api.weibo.com/oauth2/revokeoauth2", params, "POST", new RevokeTokenListener(this));
	}
}
