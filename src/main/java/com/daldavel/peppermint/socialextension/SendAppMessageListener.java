/*
 * Converts the outcome of a Facebook requests dialog for an app message into JSON for the caller's
 * callback. The JSON is tagged with the plugin's service name and the message action type.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import org.json.JSONException;
import org.json.JSONObject;

class SendAppMessageListener implements WebDialog.OnCompleteListener {
	private final PeppermintCallback callback;
	final SendAppMessageRunnable runnable;

	SendAppMessageListener(SendAppMessageRunnable runnable, PeppermintCallback callback) {
		this.runnable = runnable;
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (callback != null) {
			boolean returnBool = false;

			// result is true only when values holds a non-null "request" entry. A cancel also
			// takes the success branch below, and result then shows whether a request entry came
			// back.
			if (null != values) {
				if (null != values.get("request")) {
					returnBool = true;
				}
			}

			JSONObject json = new JSONObject();
			try {
				json.put("service", runnable.plugin.getServiceName());
				json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SEND_APP_MESSAGE));

				if (error != null && !(error instanceof FacebookOperationCanceledException) ) {
					json.put("error_code", 2003);
					json.put("error_msg", error.toString());
				} else {
					json.put("error_code", 0);
					json.put("result", returnBool);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PeppermintLog.i("sendAppMessageWithParams json=" + json );
			callback.run(json);
		}
	}
}
