/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android;

import java.util.LinkedHashMap;

/**
 * A request's parameters, in the order they were added.
 */
public class WeiboParameters {
	private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, long value) {
		values.put(key, String.valueOf(value));
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
