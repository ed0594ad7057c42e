/*
 * Receives the outcome of Sina Weibo single sign-on and forwards it to the plugin, syncing cookies
 * first on every path. Cancel and errors become auth cancel or auth error reports. Success stores
 * the user id and access token, then calls doWork.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.util.AccessTokenKeeper;

class WeiboAuthCallback implements WeiboAuthListener  {
	final WeiboAuthRunnable runnable;

	WeiboAuthCallback(WeiboAuthRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onCancel() {
		runnable.plugin.syncCookies();
		runnable.plugin.handleAuthCancel(new Exception("User canceled log in."));
	}

	@Override
	public void onComplete(Bundle values) {
		runnable.plugin.syncCookies();
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String user_id = values.getString("uid");

		// Without a uid, the plugin keeps its previous userId; a non-numeric uid makes
		// Long.valueOf throw.
		if (user_id != null)
			runnable.plugin.userId = Long.valueOf(user_id);

		runnable.plugin.accessToken = new Oauth2AccessToken(token, expires_in);
		// The token is persisted only when valid, but it is assigned to the plugin and doWork runs
		// either way.
		if (runnable.plugin.accessToken.isSessionValid()) {
			AccessTokenKeeper.keepAccessToken(PeppermintSocialManager.getPeppermint().getMainActivity(), runnable.plugin.accessToken);
		}

		runnable.plugin.doWork();
	}

	@Override
	public void onError(WeiboDialogError e) {
		runnable.plugin.syncCookies();
		runnable.plugin.handleAuthError(new Exception(e.getLocalizedMessage()));
	}

	@Override
	public void onWeiboException(WeiboException e) {
		runnable.plugin.syncCookies();
		runnable.plugin.handleAuthError(e);
	}
}
