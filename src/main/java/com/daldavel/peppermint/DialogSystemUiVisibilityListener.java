package com.daldavel.peppermint;

import android.view.View;

class DialogSystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	final PeppermintDialog dialog;

	DialogSystemUiVisibilityListener(PeppermintDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
    	if ( visibility == View.SYSTEM_UI_FLAG_VISIBLE ) {
    		// The system bars came back, so the fullscreen flag is set again to re-hide them each
    		// time they reappear.
    		dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    	}
    }
}
