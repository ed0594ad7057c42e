/*
 * Shows a fixed "GooglePlay does not exist." toast when run, using the context of the dialog held
 * by the given owner.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class GooglePlayNotExistToast implements Runnable {
	final PeppermintDialog.DialogOwner owner;
	
	GooglePlayNotExistToast(PeppermintDialog.DialogOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.dialog.getContext(), "GooglePlay does not exist.", 1000).show();
	}
}
