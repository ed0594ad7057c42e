/*
 * Opens a new Facebook session for reading with the plugin's PERMISSIONS and reports its state
 * changes to the plugin's sessionCallback. SUPPRESS_SSO keeps login off the installed app's single
 * sign-on. The session is made the active one before openForRead, so later
 * Session.getActiveSession calls by the request runners find it.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;

import java.util.Arrays;
import java.util.List;

class FacebookSessionOpener implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final Activity activity;
    
    FacebookSessionOpener(PeppermintSocialPluginFacebook plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }
    
    public void run() {
        Session session = new Session.Builder(activity.getApplicationContext()).build();
        Session.setActiveSession(session);

        List<String> perms = Arrays.asList(PeppermintSocialPluginFacebook.PERMISSIONS);

        Session.OpenRequest request = new Session.OpenRequest(activity)
                .setPermissions(perms)
                .setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO)
                .setCallback(plugin.sessionCallback);

        Session.setActiveSession(session);
        session.openForRead(request);
    }

}
