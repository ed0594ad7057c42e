/*
 * Receives the outcome of an invite request started by InviteRunnable. It turns that outcome,
 * through the plugin's appMessageJsonForPlugin, into a JSON object for the caller's callback. A
 * text response is passed with true, and an error's localized message with false. With a null
 * callback, results are only logged.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

class SendInviteListener implements RequestListener {
    /**
     * Held only so the plugin that started the request can format the result.
     */
    final InviteRunnable   invite;
    private final PeppermintCallback callback;

    SendInviteListener(
            InviteRunnable runnable,
            PeppermintCallback callback) {
        this.invite = runnable;
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        PeppermintLog.i("onComplete response : " + response);

        if (callback != null) {
            JSONObject jobj = invite.plugin.appMessageJsonForPlugin(response, true);
            callback.run(jobj);
        }
    }

    @Override
    public void onComplete4binary(ByteArrayOutputStream b) {
        PeppermintLog.i("sendAppInvitationWithParams onComplete4binary");
    }

    @Override
    public void onError(WeiboException e) {
        PeppermintLog.i("sendAppInvitationWithParams onError");
        e.printStackTrace();
        if(callback != null) {
            JSONObject jobj = invite.plugin.appMessageJsonForPlugin(e.getLocalizedMessage(), false);
            callback.run(jobj);
        }
    }

    @Override
    public void onIOException(IOException e) {
        PeppermintLog.i("sendAppInvitationWithParams onIOException");
        e.printStackTrace();
        if(callback != null) {
            JSONObject jobj = invite.plugin.appMessageJsonForPlugin(e.getLocalizedMessage(), false);
            callback.run(jobj);
        }
    }

}
