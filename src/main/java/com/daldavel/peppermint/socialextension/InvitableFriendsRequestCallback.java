/*
 * Completion handler for the /me/invitable_friends request issued by
 * InvitableFriendsRequestRunner. It converts the response with the runner's plugin and passes the
 * JSON to the caller's PeppermintCallback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONObject;

class InvitableFriendsRequestCallback implements Request.Callback {
    final InvitableFriendsRequestRunner runner;
    private final PeppermintCallback callback;
    
    InvitableFriendsRequestCallback(InvitableFriendsRequestRunner runner, PeppermintCallback callback) {
        this.runner = runner;
        this.callback = callback;
    }
    
    @Override
    public void onCompleted(Response response) {
        // Unlike the friends and user-me handlers, there is no null check on the callback here, so
        // a callback must always be supplied.
        JSONObject json = runner.plugin.convertInvitableFriendsResponse(response);
        PeppermintLog.i("requestInvitationListWithResponseCallback json="+json);
        callback.run(json);
    }
}
