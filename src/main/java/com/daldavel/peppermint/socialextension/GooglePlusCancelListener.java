/*
 * Reports a cancelled Google Play services error dialog to the Google+ plugin as an authentication
 * cancel, with the connection error code in the exception message.
 */
package com.daldavel.peppermint.socialextension;

import android.content.DialogInterface;

import com.daldavel.peppermint.util.PeppermintLog;

class GooglePlusCancelListener implements DialogInterface.OnCancelListener {
	final PeppermintSocialPluginGooglePlus plugin;
	private final int errorCode;

	GooglePlusCancelListener(PeppermintSocialPluginGooglePlus plugin, int errorCode) {
		this.plugin = plugin;
		this.errorCode = errorCode;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		PeppermintLog.i("onConnectionFailed GooglePlayServicesUtil.getErrorDialog onCancel in!");
		// The error code is appended as decimal text after the fixed prefix.
		plugin.handleAuthCancel(new Exception("ConnectionResult error code : " + errorCode));
	}
}
