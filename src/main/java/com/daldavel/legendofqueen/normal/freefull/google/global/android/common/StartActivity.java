package com.daldavel.legendofqueen.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldavel.peppermint.Peppermint;
import com.daldavel.peppermint.socialextension.PeppermintSocialManager;
import com.daldavel.wrapper.function.CFunction;

/**
 * The start: hands the activity to the engine's adapter, loads the engine and creates the
 * platform SDK.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is handed to the adapter first; the library loads and the SDK is created
		// only after that.
		CFunction.setActivity(this);
		System.loadLibrary("dwarf");
		// The constructor registers itself with PeppermintSocialManager, where the bridge and the
		// plugins find the activity.
		new Peppermint(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to each plugin made so far, and each plugin decides by request code
		// whether it is its own.
		PeppermintSocialManager.onActivityResult(requestCode, resultCode, data);
	}
}
