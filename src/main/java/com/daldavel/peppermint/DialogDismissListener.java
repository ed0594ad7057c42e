/*
 * On dialog dismissal, logs and clears the dialog field of the Peppermint reached through the task
 * that showed it.
 */
package com.daldavel.peppermint;

import com.daldavel.peppermint.util.PeppermintLog;

class DialogDismissListener implements PeppermintDialogCallback {

	DialogDismissListener(ShowDialogTask task) {
		this.task = task;
	}

	@Override
	public void dismiss() {
		PeppermintLog.i("dialog dismiss!!");
		task.pepper.dialog = null;
	}
	
	final ShowDialogTask task;
}
