/*
 * Completion handler for the /me/friends request issued by FriendsRequestRunner. It converts the
 * response with the runner's plugin and passes the resulting JSON to the caller's
 * PeppermintCallback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONObject;

class FriendsRequestCallback implements Request.Callback {
    final FriendsRequestRunner runner;
    private final PeppermintCallback callback;
    
    FriendsRequestCallback(FriendsRequestRunner runner, PeppermintCallback callback) {
        this.runner = runner;
        this.callback = callback;
    }
    
    @Override
    public void onCompleted(Response response) {
        // With a null callback, the response is dropped without conversion or logging.
        if (callback != null) {
            JSONObject json = runner.plugin.convertFriendsResponse(response);
            PeppermintLog.i("requestFriendsWithResponseCallback json="+json);
            callback.run(json);
        }
    }
}
