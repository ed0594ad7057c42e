/*
 * Reports a cancelled error dialog to the Play Games helper as an authentication cancel, with the
 * connection error code appended to the exception message.
 */
package com.daldavel.peppermint.socialextension;

import android.content.DialogInterface;

class PgsCancelListener implements DialogInterface.OnCancelListener {
	final PeppermintSocialPluginPGSHelper helper;
	private final int errorCode;

	PgsCancelListener(PeppermintSocialPluginPGSHelper helper, int errorCode) {
		this.helper = helper;
		this.errorCode = errorCode;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		helper.handleAuthCancel(new Exception("ConnectionResult error code : " + errorCode));
	}
}
