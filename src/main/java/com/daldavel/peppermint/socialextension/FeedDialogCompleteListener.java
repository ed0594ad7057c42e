/*
 * Receives the outcome of the feed dialog built by FeedDialogRunner. It converts the outcome
 * through the runner's plugin and passes the JSON to the caller's PeppermintCallback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import org.json.JSONObject;

class FeedDialogCompleteListener implements WebDialog.OnCompleteListener {

    final FeedDialogRunner runner;
    private final PeppermintCallback callback;
    
    FeedDialogCompleteListener(FeedDialogRunner runner,
                               PeppermintCallback callback) {
        this.runner = runner;
        this.callback = callback;
    }
    
    @Override
    public void onComplete(Bundle values, FacebookException error) {
        PeppermintLog.i("shareAppActivityWithParams values="+values+" error="+error);
        // With no callback, nothing is converted and the dialog outcome is only logged.
        if (callback != null) {
            // bResult is true only when values is non-null and holds a post_id.
            // convertFeedDialogResult gets this flag together with the raw values and the error.
            boolean bResult = (values != null && values.get("post_id") != null);
            JSONObject json = runner.plugin.convertFeedDialogResult(bResult, values, error);
            callback.run(json);
        }
    }
}
