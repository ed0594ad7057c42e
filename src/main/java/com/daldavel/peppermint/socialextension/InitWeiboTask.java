package com.daldavel.peppermint.socialextension;

import com.weibo.sdk.android.Weibo;

/**
 * Builds the Weibo instance that later requests rely on through plugin.weibo.
 */
class InitWeiboTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;
	
	private final String appKey;
	private final String redirectUrl;

	InitWeiboTask(PeppermintSocialPluginSinaWeibo plugin, String appKey, String redirectUrl) {
		this.plugin = plugin;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}
	
	@Override
	public void run() {
		// The scope list is passed exactly as written, including the trailing comma.
		plugin.weibo = Weibo.getInstance(appKey, redirectUrl, 
				"email,direct_messages_read,direct_messages_write,invitation_writefriendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,");
	}
}
