package com.daldavel.peppermint;

/**
 * Told when a PeppermintDialog is dismissed.
 */
public interface PeppermintDialogCallback {
	/**
	 * Runs on the UI thread once per dismiss, after the dialog has closed.
	 */
	void dismiss();
}
