/*
 * Builds and shows a full-screen Facebook requests dialog for an app invitation. It uses the
 * active session and the given params, with a listener that reports the result to the callback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class SendAppInvitationRunnable implements Runnable {
	private final Activity activity;
	private final Bundle params;
	private final PeppermintCallback callback;
	final PeppermintSocialPluginFacebook plugin;

	SendAppInvitationRunnable(PeppermintSocialPluginFacebook plugin, Activity activity, Bundle params, PeppermintCallback callback) {
		this.plugin = plugin;
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {

		WebDialog dialog = (
			new WebDialog.RequestsDialogBuilder(activity,
				Session.getActiveSession(),
					params)).setOnCompleteListener(new SendAppInvitationListener(this, callback)).build();

		// The flag is set on the dialog window before show, so the dialog opens already full
		// screen.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}
}
