/*
 * Turns the response of a Facebook Graph request into the JSON result for the business-model
 * action and hands it to the caller's PeppermintCallback. Each result carries the plugin's service
 * name and the action type. Success adds error_code 0 and the response's data array. A request
 * error or a JSON failure instead sets error_code 2003 with a message.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BusinessModelCallback implements Request.Callback {
    final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;
    
    BusinessModelCallback(
            PeppermintSocialPluginFacebook plugin,
            PeppermintCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
    
    @Override
    public void onCompleted(Response response) {
        JSONObject json = new JSONObject();
        try {
            json.put("service", plugin.getServiceName());
            json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL));
            // A null error is taken as success; otherwise the error's toString becomes error_msg.
            if (response.getError() == null) {
                // A graph object without a "data" array ends in the catch, which reports 2003.
                JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
                json.put("error_code", 0);
                json.put("data", data);
            } else {
                json.put("error_code", 2003);
                json.put("error_msg", response.getError().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // These fallback puts can fail as well. The inner catch only logs, so the callback may
            // then receive an object that is only partly filled.
            try {
                json.put("error_code", 2003);
                json.put("error_msg", e.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        PeppermintLog.i("runSendBusinessModel json= "+json);
        callback.run(json);
    }
}
