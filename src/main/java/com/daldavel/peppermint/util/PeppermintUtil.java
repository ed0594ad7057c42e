package com.daldavel.peppermint.util;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

public class PeppermintUtil {
	/**
	 * A JSON object's keys with their values as strings; a null object gives an empty Bundle.
	 */
	public static Bundle getBundleFromJObj(JSONObject json) {
		Bundle bundle = new Bundle();
		if (json != null) {
			// Keys come in the JSON object's own order, and each becomes one Bundle entry.
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// optString gives every value as text, so numbers, booleans and nested objects
				// arrive as strings.
				bundle.putString(key, json.optString(key));
			}
		}
		return bundle;
	}
}
