/*
 * Converts the outcome of a Facebook requests dialog for an app invitation into JSON for the
 * caller's callback. The JSON is tagged with the plugin's service name and the invitation action
 * type.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendAppInvitationListener implements WebDialog.OnCompleteListener {
	private final PeppermintCallback callback;
	final SendAppInvitationRunnable runnable;

	SendAppInvitationListener(SendAppInvitationRunnable runnable, PeppermintCallback callback) {
		this.runnable = runnable;
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (callback != null) {
			JSONObject json = new JSONObject();
			try {
				json.put("service", runnable.plugin.getServiceName());
				json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION));

				// A user cancel is not treated as an error. It falls through to the success branch
				// with error_code 0 and whatever receivers the values bundle holds, possibly none.
				if (error != null && !(error instanceof FacebookOperationCanceledException) ) {
					json.put("error_code", 2003);
					json.put("error_msg", error.toString());
				} else {
					JSONArray requestIds = new JSONArray();

					if (values != null) {
						for (String key : values.keySet()) {
							// Every key starting with "to" counts as a receiver, so two such keys
							// give two entries. Their order follows the bundle's key set
							// iteration, not any sorting.
							if (key.startsWith("to")) {
								String values_string = (String) values.get(key);
								requestIds.put(values_string);
							}
						}
					}

					json.put("error_code", 0);
					json.put("receivers", requestIds);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PeppermintLog.i("sendAppInvitationWithParams json=" + json );
			callback.run(json);
		}
	}
}
