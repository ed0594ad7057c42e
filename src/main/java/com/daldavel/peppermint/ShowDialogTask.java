/*
 * Runnable that builds a PeppermintDialog from the stored type, flag and callback, records it in
 * the Peppermint's dialog field, then shows it.
 */
package com.daldavel.peppermint;

class ShowDialogTask implements Runnable {

	ShowDialogTask(Peppermint pepper, String type, boolean haveSecondTid, PeppermintCallback cb) {
		this.pepper = pepper;
		this.type = type;
		this.haveSecondTid = haveSecondTid;
		this.callback = cb;
	}

	@Override
	public void run() {
		// Assigned before show, so the dismiss listener clears this same instance.
		pepper.dialog = new PeppermintDialog(pepper, pepper.context, this.type,
				this.haveSecondTid, this.callback, new DialogDismissListener(this));
		pepper.dialog.show();
	}
	
	final Peppermint pepper;

	private final String type;
	private final boolean haveSecondTid;
	private final PeppermintCallback callback;
}
