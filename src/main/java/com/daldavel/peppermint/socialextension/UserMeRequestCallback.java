/*
 * Completion handler for the /me request issued by UserMeRequestRunner. It converts the response
 * with the runner's plugin's convertUserMeResponse and passes the JSON to the caller's
 * PeppermintCallback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONObject;

class UserMeRequestCallback implements Request.Callback {
    final UserMeRequestRunner runner;
    private final PeppermintCallback callback;
    
    UserMeRequestCallback(UserMeRequestRunner runner, PeppermintCallback callback) {
        this.runner = runner;
        this.callback = callback;
    }
    
    @Override
    public void onCompleted(Response response) {
        // With a null callback, the response is dropped without conversion or logging.
        if (callback != null) {
            JSONObject json = runner.plugin.convertUserMeResponse(response);
            PeppermintLog.i("requestUserMeWithResponseCallback "+json);
            callback.run(json);
        }
    }
}
