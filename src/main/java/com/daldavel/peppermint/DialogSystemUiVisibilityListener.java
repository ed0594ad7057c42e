package com.daldavel.peppermint;

import android.view.View;

class DialogSystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	final PeppermintDialog dialog;

	DialogSystemUiVisibilityListener(PeppermintDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
    	if ( visibility == 0 ) {
    		// A visibility of 0 means the system bars came back, so the flag 4 is set again to
    		// re-hide them each time they reappear.
    		dialog.getWindow().getDecorView().setSystemUiVisibility(4);
    	}
    }
}
