/*
 * Shows a fixed "Application does not exist." toast in the given dialog's context each time it is
 * run.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class ApplicationNotExistToast implements Runnable {
	final PeppermintDialog dialog;
	
	ApplicationNotExistToast(PeppermintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Toast.makeText( dialog.getContext(), "Application does not exist.", 1000 ).show();
	}
}
