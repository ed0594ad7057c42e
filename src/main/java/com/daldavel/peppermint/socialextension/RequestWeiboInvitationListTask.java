/*
 * Requests the same bilateral-friends endpoint as the friends task, but routes the reply to
 * InvitationListResponseListener so it is converted as an invitation list.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

class RequestWeiboInvitationListTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;
	
	private final PeppermintCallback callback;
	
	RequestWeiboInvitationListTask(PeppermintSocialPluginSinaWeibo plugin, PeppermintCallback callback) {
		this.plugin = plugin;
		this.callback = callback;
	}

	@Override
	public void run() {
		WeiboParameters params = new WeiboParameters();
        // plugin.accessToken must already be set; it is dereferenced here without a check.
        params.add("access_token", plugin.accessToken.getToken());
        params.add("uid", plugin.userId);
		AsyncWeiboRunner.request("https://api.weibo.com/2/friendships/friends/bilateral.json", params, "GET", new InvitationListResponseListener(this, callback));
	}
}
