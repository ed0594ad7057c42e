package com.daldavel.wrapper.function;

import android.app.Activity;

/**
 * Holds the activity the engine runs in; the start activity hands itself over before any adapter
 * class loads.
 */
public class CFunction {
	/**
	 * Null until the start activity calls setActivity, so earlier callers get null.
	 */
	private static Activity m_activity = null;

	public static void setActivity(Activity activity) {
		// Holds one activity at a time; a later call replaces the earlier one.
		m_activity = activity;
	}

	public static Activity getActivity() {
		return m_activity;
	}
}
