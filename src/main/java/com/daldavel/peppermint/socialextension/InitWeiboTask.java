/*
 * Obtains the Weibo SDK object for the given app key and redirect URL with the plugin's fixed
 * SCOPE, and stores it in plugin.weibo when run.
 */
package com.daldavel.peppermint.socialextension;

import com.weibo.sdk.android.Weibo;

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
		plugin.weibo = Weibo.getInstance(appKey, redirectUrl, PeppermintSocialPluginSinaWeibo.SCOPE);
	}
}
