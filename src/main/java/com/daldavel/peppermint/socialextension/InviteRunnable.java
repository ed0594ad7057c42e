/*
 * Sends a Weibo app invitation: run packs the caller's options from params into a JSON payload and
 * posts it asynchronously to the messages invite endpoint. A SendInviteListener carries the
 * callback, so the result reaches the caller after run has returned.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class InviteRunnable implements Runnable {
    /*package*/final PeppermintSocialPluginSinaWeibo plugin;
    private final JSONObject params;
    private final PeppermintCallback callback;

    InviteRunnable(
            PeppermintSocialPluginSinaWeibo plugin,
            JSONObject params,
            PeppermintCallback callback) {
        this.plugin = plugin;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {

        String toUser = "";
        String inviteMsg = "";
        JSONObject inviteData = new JSONObject();
        try {
            if (params.has("to")) {
                toUser = params.getString("to");
            }
            // text is always present, defaulting to empty; url and invite_logo are copied only
            // when given. For example, to "123" with message "hi" gives uid 123 and data
            // %7B%22text%22%3A%22hi%22%7D.
            inviteData.put("text", params.has("message") ? params.getString("message") : "");
            if (params.has("url")) {
                inviteData.put("url", params.getString("url"));
            }
            if (params.has("invite_logo")) {
                inviteData.put("invite_logo", params.getString("invite_logo"));
            }
            inviteMsg = inviteData.toString();

            inviteMsg = URLEncoder.encode(inviteMsg, "UTF-8");
        } catch (JSONException e) {
        } catch (UnsupportedEncodingException e) {
        }

        // If reading params throws, the request still goes out with whatever was set so far.
        WeiboParameters weiboParams = new WeiboParameters();
        weiboParams.add("uid", toUser);
        weiboParams.add("data", inviteMsg);
        AsyncWeiboRunner.request("https://m.api.weibo.com/2/messages/invite.json", weiboParams, "POST",
            new SendInviteListener(this, callback));
    }

}
