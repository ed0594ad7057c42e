/*
 * Handles the asynchronous reply to a status upload issued by RequestWeiboUploadStatusTask,
 * reaching the plugin through that task. Each text reply or failure is formatted as an activity
 * result and passed to the callback, if one was given.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Relays the result of a Weibo upload-status request to the caller as a plugin JSON object built
 * by appActivityJsonForPlugin.
 */
class ShareAppActivityListener implements RequestListener {
    /**
     * The task that issued the request; only its plugin is used here.
     */
    final RequestWeiboUploadStatusTask   owner;
    private final PeppermintCallback callback;

    ShareAppActivityListener(
            RequestWeiboUploadStatusTask task,
            PeppermintCallback callback) {
        owner = task;
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        PeppermintLog.i("shareAppActivityWithParams onComplete response : " + response);
        if(callback != null) {
            JSONObject jobj = owner.plugin.appActivityJsonForPlugin(response, true);
            callback.run(jobj);
        }
    }

    @Override
    public void onComplete4binary(ByteArrayOutputStream b) {
        PeppermintLog.i("shareAppActivityWithParams onComplete4binary");
    }

    @Override
    public void onError(WeiboException e) {
        PeppermintLog.i("shareAppActivityWithParams onError");
        PeppermintLog.i("onError e : " + e.getLocalizedMessage());
        if(callback != null) {
            JSONObject jobj = owner.plugin.appActivityJsonForPlugin(e.getLocalizedMessage(), false);
            callback.run(jobj);
        }
    }

    @Override
    public void onIOException(IOException e) {
        PeppermintLog.i("shareAppActivityWithParams onIOException e=" + e.getLocalizedMessage());
        if(callback != null) {
            JSONObject jobj = owner.plugin.appActivityJsonForPlugin(e.getLocalizedMessage(), false);
            callback.run(jobj);
        }
    }

}
