/*
 * Receives the result of the Weibo bilateral-friends request and converts it through
 * task.plugin.friendsJsonForPlugin. A successful reply passes the raw response text with true. An
 * API error or I/O failure passes the exception's localized message with false. The converted
 * object goes to the callback only when one was given, so a null callback means results are only
 * logged. A binary completion is logged and nothing reaches the callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

class FriendsResponseListener implements RequestListener {
	final RequestWeiboFriendsTask task;
	
	private final PeppermintCallback callback;
	
	FriendsResponseListener(RequestWeiboFriendsTask task, PeppermintCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void onComplete(String response) {
		PeppermintLog.i("requestFriendsWithResponseCallback onComplete response=" + response);
		
		if (callback != null) {
			JSONObject json = task.plugin.friendsJsonForPlugin(response, true);
			callback.run(json);
		}
	}

	@Override
	public void onError(WeiboException e) {
		PeppermintLog.i("requestFriendsWithResponseCallback onError");
		e.printStackTrace();

		if (callback != null) {
			JSONObject json = task.plugin.friendsJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}

	@Override
	public void onIOException(IOException e) {
		PeppermintLog.i("requestFriendsWithResponseCallback onIOException");
		e.printStackTrace();

		if (callback != null) {
			JSONObject json = task.plugin.friendsJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream arg0) {
		PeppermintLog.i("requestFriendsWithResponseCallback onComplete4binary");
	}
}
