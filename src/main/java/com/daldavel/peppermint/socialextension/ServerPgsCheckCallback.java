/*
 * Decides from a server reply whether Play Games sign-in should be retried. A reply with
 * error_code 0 supplies use_pgs and the retry limit and saves both in local storage; any other
 * reply falls back to the stored use_pgs. When Play Games is off, or the helper's retry count has
 * reached the limit, a type 0 message goes to the shared handler, which turns Play Games off.
 * Otherwise the helper retries authorization.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;
import android.os.Message;

import com.daldavel.peppermint.LocalStorage;
import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;

import org.json.JSONException;
import org.json.JSONObject;

class ServerPgsCheckCallback implements PeppermintCallback {
	final PeppermintSocialPluginPGSHelper helper;

	ServerPgsCheckCallback(PeppermintSocialPluginPGSHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run(JSONObject json) {

		boolean usePgs = false;
		// The limit defaults to 3 when nothing is stored. A stored value that is not numeric makes
		// parseInt throw.
		int maxRetryPGS = LocalStorage.getDataValueWithKey(helper.context, "maxretrypgs").isEmpty() ? 3 : Integer
                .parseInt(LocalStorage.getDataValueWithKey(helper.context, "maxretrypgs"));

		PeppermintLog.i("checkServerPGSOn json" + json);

		// A null reply does nothing: no message is sent and no retry starts.
		if (null != json) {

			int errorCode = -1;
			try {
				if (json.has("error_code")) {
					errorCode = json.getInt("error_code");
				}
			} catch (JSONException e1) {
			}

			if (errorCode == 0) {
				try {
					if (json.has("use_pgs"))
						usePgs = json.getBoolean("use_pgs");
					// A successful reply without maxretrypgs sets the limit to 0, so the check
					// below stops at once, since retryCount 0 >= 0.
					if (json.has("maxretrypgs"))
						maxRetryPGS = json.getInt("maxretrypgs");
					else
						maxRetryPGS = 0;
				} catch (JSONException e) {

					usePgs = false;
				}

				LocalStorage.setDataValueWithKey(helper.context, "use_pgs", String.valueOf(usePgs));
				LocalStorage.setDataValueWithKey(helper.context, "maxretrypgs", String.valueOf(maxRetryPGS));

				if (!usePgs) {
					Message msg = PeppermintSocialPluginPGSHelper.handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putInt("ActionKeyType", 0);
					bundle.putString("ActionKeyValue", "UsePGS Off(from Server)");

					msg.setData(bundle);
					PeppermintSocialPluginPGSHelper.handler.sendMessage(msg);
					return;
				}
			}

			else {
				usePgs = Boolean.parseBoolean(LocalStorage.getDataValueWithKey(helper.context,
						"use_pgs"));
				if (!usePgs) {
					Message msg = PeppermintSocialPluginPGSHelper.handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putInt("ActionKeyType", 0);
					bundle.putString("ActionKeyValue", "UsePGS Off(from Local)");

					msg.setData(bundle);
					PeppermintSocialPluginPGSHelper.handler.sendMessage(msg);

					return;
				}
			}

			if (helper.retryCount >= maxRetryPGS) {
				Message msg = PeppermintSocialPluginPGSHelper.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("ActionKeyType", 0);
				bundle.putString("ActionKeyValue", "Over retry " + maxRetryPGS + "time");

				msg.setData(bundle);
				PeppermintSocialPluginPGSHelper.handler.sendMessage(msg);

				return;
			} else {
				helper.retryAuthorization();
			}
		}
	}
}
