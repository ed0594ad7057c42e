/*
 * Runs after a Play Games logout and marks the helper as using Play Games again. It reports the
 * stored player name and id with a logout flag to the helper's pending callback, then clears that
 * callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PgsLogoutCallback implements PeppermintCallback {
	final PeppermintSocialPluginPGSHelper helper;

	PgsLogoutCallback(PeppermintSocialPluginPGSHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run(JSONObject jsonObject) {
		helper.setIsPGS(true);

		if (null != helper.callback) {
			JSONObject json = new JSONObject();
			try {
				json.put("playername", helper.playerName);
				json.put("playerid", helper.playerId);
				json.put("error_code", 0);
				json.put("didLogout", true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			helper.callback.run(json);
		}
		// The callback is cleared even when it was already null, so a second run finds nothing to
		// report to.
		helper.callback = null;
	}
}
