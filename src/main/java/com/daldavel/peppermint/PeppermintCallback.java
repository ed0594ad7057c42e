package com.daldavel.peppermint;

import org.json.JSONObject;

/**
 * Receives a JSON result: a server reply, a social action's result or a dialog's result.
 */
public interface PeppermintCallback {
	/**
	 * Failed social results carry "error_code" 2003 and usually "error_msg"; successful plugin
	 * results carry 0.
	 */
	void run(JSONObject json);
}
