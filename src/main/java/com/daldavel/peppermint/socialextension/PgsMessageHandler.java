/*
 * Handles messages on the given looper that turn Play Games off. A type 0 message sends an error
 * JSON, marked use_pgs false, to the helper's pending callback and records that Play Games is off.
 * It then signs out and disconnects the shared API client if it is connected, and clears the
 * callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.games.Games;

import org.json.JSONException;
import org.json.JSONObject;

class PgsMessageHandler extends Handler {
	final PeppermintSocialPluginPGSHelper helper;

	PgsMessageHandler(PeppermintSocialPluginPGSHelper helper, Looper looper) {
		super(looper);
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// Bundle.getInt returns 0 when the key is absent, so a message without ActionKeyType still
		// takes the turn-off path.
		int nKeyType = bundle.getInt("ActionKeyType");

		switch (nKeyType) {
		case 0:
			String bundleString = bundle.getString("ActionKeyValue");

			if (null != helper.callback) {

				JSONObject json = helper.errorJson(new Exception(bundleString));
				try {
					json.put("use_pgs", false);
				} catch (JSONException e1) {}
				
				helper.callback.run(json);
			}
			helper.setIsPGS(false);
			try {
				if (PeppermintSocialPluginPGSHelper.apiClient == null) {
					throw new NullPointerException("CreatePGSHandler mGoogleApiClient is null");
				}

				if (PeppermintSocialPluginPGSHelper.apiClient.isConnected()) {
					Games.signOut(helper.getApiClient());
					helper.getApiClient().disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			helper.callback = null;
			break;

		default:
			break;
		}
	}
}
