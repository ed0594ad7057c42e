/*
 * Starts Sina Weibo single sign-on from the main activity and stores the new SsoHandler on the
 * plugin. It passes a WeiboAuthCallback that reports back through this runnable's plugin.
 */
package com.daldavel.peppermint.socialextension;

import com.weibo.sdk.android.sso.SsoHandler;

class WeiboAuthRunnable implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;

	WeiboAuthRunnable(PeppermintSocialPluginSinaWeibo plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		this.plugin.ssoHandler = new SsoHandler(
			PeppermintSocialManager.getPeppermint().getMainActivity(), plugin.weibo);
		plugin.ssoHandler.authorize(new WeiboAuthCallback(this), null);
	}
}
