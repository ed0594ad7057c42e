/*
 * Shows a short toast of the given error text, prefixed with "Error : ", in the context of the
 * owner's dialog.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class ErrorToast implements Runnable {
	final PeppermintDialog.DialogOwner owner;

	private final String errorText;
	
	ErrorToast(PeppermintDialog.DialogOwner owner, String errorText) {
		this.owner = owner;
		this.errorText = errorText;
	}

	@Override
	public void run() {
		// String concatenation turns a null errorText into "Error : null" rather than throwing.
		Toast.makeText(owner.dialog.context, "Error : " + errorText, Toast.LENGTH_SHORT).show();
	}
}
