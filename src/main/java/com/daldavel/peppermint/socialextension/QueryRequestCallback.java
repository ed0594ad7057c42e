/*
 * Wraps a finished Facebook Graph request into a JSON reply carrying the service name, the query
 * action type and the original params, then passes it to the caller's callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

class QueryRequestCallback implements Request.Callback {
	private final PeppermintCallback callback;
	private final JSONObject params;
	final PeppermintSocialPluginFacebook plugin;

	QueryRequestCallback(PeppermintSocialPluginFacebook plugin, JSONObject params, PeppermintCallback callback) {
		this.plugin = plugin;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onCompleted(Response response) {
		JSONObject json = new JSONObject();
		try {
			json.put("service", plugin.getServiceName());
			json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_QUERY));
			json.put("params", params);

			// A request error gives error_code 2003 with the error text; otherwise the reply has
			// error_code 0 and the response's inner JSON object as result.
			if (response.getError() != null) {
				json.put("error_code", 2003);
				json.put("error_msg", response.getError().toString());
			} else {
				json.put("error_code", 0);
				json.put("result", response.getGraphObject().getInnerJSONObject());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("runQueryWithParams json=" + json );
		// There is no null check here, unlike the dialog listeners, so the callback must be
		// non-null.
		callback.run(json);
	}
}
