/*
 * Issues an asynchronous GET of /me on the active Facebook session, with no parameters. The
 * response goes to a UserMeRequestCallback that holds this runner, through which it reaches the
 * plugin.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class UserMeRequestRunner implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;
    
    UserMeRequestRunner(PeppermintSocialPluginFacebook plugin,
                        PeppermintCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        Request request = new Request(Session.getActiveSession(), "/me", null, HttpMethod.GET,
                new UserMeRequestCallback(this, callback));

        // Returns at once, and the callback fires when the request completes.
        request.executeAsync();
    }

}
