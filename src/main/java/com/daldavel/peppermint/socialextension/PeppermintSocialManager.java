/*
 * Holds the SDK root and a cache of one plugin per service name, and sends each social action to
 * the right plugin. runAction looks up or creates the plugin and turns the action name into a
 * type. It then disconnects, hands the action to the plugin, or answers at once with an error.
 * Activity results go out to every cached plugin, so only plugins created so far receive them.
 */
package com.daldavel.peppermint.socialextension;

import android.content.Intent;

import com.daldavel.peppermint.Peppermint;
import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes each service's plugin once and runs actions on it.
 */
public class PeppermintSocialManager {
	/**
	 * Set by the Peppermint constructor; plugins read the main activity through it, so it must be
	 * set before any plugin is made.
	 */
	private static Peppermint peppermint;
	private static final HashMap<String, PeppermintSocialPlugin> plugins = new HashMap<>();

	/**
	 * Replacing the root empties the cache, so plugins built around the previous activity are made
	 * again on next use.
	 */
	public static void setPeppermint(Peppermint pepper) {
		peppermint = pepper;
		plugins.clear();
	}

	public static Peppermint getPeppermint() {
		return peppermint;
	}

	static PeppermintSocialPlugin pluginForService(String service) {
		PeppermintSocialPlugin plugin = plugins.get(service);
		// An unknown service yields null and is not cached, so each later call checks the names
		// again.
		if (plugin == null) {
			if ("sinaweibo".equals(service)) {
				plugin = PeppermintSocialPluginSinaWeibo.plugin();
			} else if ("facebook".equals(service)) {
				plugin = new PeppermintSocialPluginFacebook();
			} else if ("googleplus".equals(service)) {
				plugin = new PeppermintSocialPluginGooglePlus();
			}
			if (plugin != null) {
				plugins.put(service, plugin);
			}
		}
		return plugin;
	}

	/**
	 * Runs the named action (a PeppermintConstant.SOCIAL_REQUEST_* name, or "logout" to
	 * disconnect) on the service's plugin. An unknown service or an action the plugin does not
	 * support is answered with error_code 2003.
	 */
	public static void runAction(String service, String actionName, JSONObject params, PeppermintCallback callback) {
		PeppermintSocialPlugin plugin = pluginForService(service);
		PeppermintSocialActionType action = PeppermintSocialAction.typeFromName(actionName);
		// Logout is checked by name before the type lookup; the callback is left on the plugin for
		// disconnect to use.
		if (plugin != null && PeppermintConstant.JSON_KEY_LOGOUT.equals(actionName)) {
			plugin.callback = callback;
			plugin.disconnect();
		} else if (plugin != null && action != null && plugin.isSupportedAction(action)) {
			plugin.runAction(action, params, callback);
		} else {
			// Example: service "twitter" gives service "twitter", type set to actionName as given,
			// error_code 2003 and error_msg "Unknown service"; a known service with an unknown or
			// unsupported action gets "Unsupported action". The callback must be non-null here,
			// since it is called directly.
			JSONObject json = new JSONObject();
			try {
				json.put("service", service);
				json.put("type", actionName);
				json.put("error_code", 2003);
				json.put("error_msg", plugin == null ? "Unknown service" : "Unsupported action");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.run(json);
		}
	}

	/**
	 * Each cached plugin gets every result and picks out its own request codes.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (PeppermintSocialPlugin plugin : plugins.values()) {
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}
}
