/*
 * Issues an asynchronous GET of /me/friends on the active Facebook session, with no parameters.
 * The response goes to a FriendsRequestCallback that holds this runner, and through it reaches the
 * plugin's convertFriendsResponse.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class FriendsRequestRunner implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;
    
    FriendsRequestRunner(PeppermintSocialPluginFacebook plugin,
                         PeppermintCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        Request friendsRequest = new Request(Session.getActiveSession(),"/me/friends",null,HttpMethod.GET,
                new FriendsRequestCallback(this, callback));

        // executeAsync returns at once, and the callback fires later.
        friendsRequest.executeAsync();
    }

}
