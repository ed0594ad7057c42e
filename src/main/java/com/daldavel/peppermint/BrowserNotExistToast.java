/*
 * Shows a fixed "Browser does not exist." toast in the given dialog's context each time it is run.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class BrowserNotExistToast implements Runnable {
	final PeppermintDialog dialog;
	
	BrowserNotExistToast(PeppermintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Toast.makeText(dialog.getContext(), "Browser does not exist.", 1000).show();
	}
}
