/*
 * Shows the dialog's message field as a toast, reading it when run, so later changes to it are
 * picked up.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class DialogMessageToast implements Runnable {
	final PeppermintDialog dialog;
	
	DialogMessageToast(PeppermintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Toast.makeText(dialog.getContext(), dialog.message, 1000).show();
	}
}
