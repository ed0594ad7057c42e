/*
 * Issues an asynchronous GET of /me/invitable_friends on the active Facebook session, with no
 * parameters. The response goes to an InvitableFriendsRequestCallback that holds this runner, from
 * which it reaches the plugin's convertInvitableFriendsResponse.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class InvitableFriendsRequestRunner implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;
    
    InvitableFriendsRequestRunner(PeppermintSocialPluginFacebook plugin,
                                  PeppermintCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        Request request = new Request(Session.getActiveSession(), "/me/invitable_friends", null, HttpMethod.GET,
                new InvitableFriendsRequestCallback(this, callback));

        request.executeAsync();
    }
}
