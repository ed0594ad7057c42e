/*
 * Builds and shows a full-screen Facebook feed dialog from caller-supplied JSON parameters, using
 * the currently active session. The params are turned into a Bundle. The dialog gets a
 * FeedDialogCompleteListener bound to this runner and its callback, and the listener later reaches
 * the plugin through this runner's plugin field. run creates a dialog on the given activity, so it
 * has to execute on the UI thread.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintUtil;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.json.JSONObject;

class FeedDialogRunner implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final JSONObject params;
    private final Activity activity;
    private final PeppermintCallback callback;
    
    FeedDialogRunner(PeppermintSocialPluginFacebook plugin,
                     JSONObject params,
                     Activity activity,
                     PeppermintCallback callback) {
        this.plugin = plugin;
        this.params = params;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Bundle parameters = PeppermintUtil.getBundleFromJObj(params);

        WebDialog feedDialog = 
                (new WebDialog.FeedDialogBuilder(
                        activity, Session.getActiveSession(), parameters))
                .build();

        feedDialog.setOnCompleteListener(new FeedDialogCompleteListener(this, callback));
        // The window flags are set before show so the dialog opens full screen.
        feedDialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        feedDialog.show();
    }
}
