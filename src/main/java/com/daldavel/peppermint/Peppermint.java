package com.daldavel.peppermint;

import android.app.Activity;
import android.webkit.CookieSyncManager;

import com.daldavel.peppermint.socialextension.PeppermintSocialManager;

/**
 * The platform SDK's root: the activity it runs in and the web dialog shown, if any.
 */
public class Peppermint {
	Activity context;
	PeppermintDialog dialog;

	public Peppermint(Activity activity) {
		this.context = activity;
		// HttpPostRequestTask syncs cookies through this instance.
		CookieSyncManager.createInstance(activity);
		// Registering clears the social manager's plugins, so a new instance gets fresh plugins
		// bound to its own activity.
		PeppermintSocialManager.setPeppermint(this);
	}

	public Activity getMainActivity() {
		return context;
	}
}
