package com.daldavel.peppermint.util;

import android.util.Log;

/**
 * Every line goes out under TAG, so tests read the app's own log lines back through that one tag.
 */
public class PeppermintLog {
	public static final String TAG = "Peppermint";

	public static void i(String message) {
		Log.i(TAG, message);
	}
}
