package com.daldavel.peppermint;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept across runs in the app's shared preferences.
 */
public class LocalStorage {
	private static final String PREFERENCES_NAME = "peppermint";

	private static SharedPreferences preferences(Context context) {
		// All keys share one private preferences file named "peppermint".
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public static String getDataValueWithKey(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	public static void setDataValueWithKey(Context context, String key, String value) {
		// commit() writes before it returns, so the value is stored even if the process ends right
		// after.
		preferences(context).edit().putString(key, value).commit();
	}
}
