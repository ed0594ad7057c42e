/*
 * Posts a Weibo status made of text and a picture URL to the upload_url_text endpoint
 * asynchronously, taking both from the params JSON, and ShareAppActivityListener handles the reply
 * and the callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

import org.json.JSONException;
import org.json.JSONObject;

class RequestWeiboUploadStatusTask implements Runnable {
	final PeppermintSocialPluginSinaWeibo plugin;

	private final JSONObject params;
	private final PeppermintCallback callback;

	RequestWeiboUploadStatusTask(PeppermintSocialPluginSinaWeibo plugin, JSONObject params, PeppermintCallback callback) {
		this.plugin = plugin;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		String text = "";
		String url = "";

		// A missing "text" or "picture" key leaves an empty string, so the post is still sent with
		// an empty status or url. A JSONException stops the reading, and whatever was read before
		// it is kept.
		try {
			if(params.has("text")){
				text = params.getString("text");
			}
			if(params.has("picture")){
				url = params.getString("picture");	
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		WeiboParameters weiboParams = new WeiboParameters();
		// plugin.accessToken must be set before running; it is used without a null check.
		weiboParams.add("access_token", plugin.accessToken.getToken());
		weiboParams.add("status", text);
		weiboParams.add("url", url);

		AsyncWeiboRunner.request("https://api.weibo.com/2/statuses/upload_url_text.json", weiboParams, "POST", new ShareAppActivityListener(this, callback));
	}
}
