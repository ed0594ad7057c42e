/*
 * Receives the Weibo users/show reply and converts it through task.plugin.userMeJsonForPlugin.
 * Success passes the response text with true. An API error or I/O failure passes the exception's
 * localized message with false. The result is delivered only when a callback was given; otherwise
 * only the stack trace or log line remains. A binary completion is only logged and never reaches
 * the callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

class UserMeResponseListener implements RequestListener {
	final RequestWeiboUserMeTask task;
	
	private final PeppermintCallback callback;
	
	UserMeResponseListener(RequestWeiboUserMeTask task, PeppermintCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void onComplete(String response) {
		PeppermintLog.i("requestUserMeWithResponseCallback response="+response);
		if (callback != null) {
			JSONObject json = task.plugin.userMeJsonForPlugin(response, true);
			callback.run(json);
		}
	}

	@Override
	public void onError(WeiboException e) {
		e.printStackTrace();
		
		if (callback != null) {
			JSONObject json = task.plugin.userMeJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}

	@Override
	public void onIOException(IOException e) {
		e.printStackTrace();

		if (callback != null) {
			JSONObject json = task.plugin.userMeJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream arg0) {
		PeppermintLog.i("requestUserMeWithResponseCallback onComplete4binary");
	}
}
