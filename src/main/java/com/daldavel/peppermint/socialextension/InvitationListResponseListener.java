/*
 * Handles the reply to the bilateral-friends request started by RequestWeiboInvitationListTask.
 * Unlike the friends listener, it converts the reply through
 * task.plugin.invitationListJsonForPlugin, so the same endpoint is shaped as an invitation list.
 * Success passes the response text with true; an API error or I/O failure passes the localized
 * exception message with false. The result goes to the callback only when one is set. A binary
 * completion is only logged, so the callback never hears of it.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

class InvitationListResponseListener implements RequestListener {
	final RequestWeiboInvitationListTask task;
	
	private final PeppermintCallback callback;
	
	InvitationListResponseListener(RequestWeiboInvitationListTask task, PeppermintCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void onComplete(String response) {
		PeppermintLog.i("requestFriendsWithResponseCallback onComplete4binary response : " + response);
		
		if (callback != null) {
			JSONObject json = task.plugin.invitationListJsonForPlugin(response, true);
			callback.run(json);
		}
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream arg0) {
		PeppermintLog.i("onComplete4binary in!");
	}

	@Override
	public void onError(WeiboException e) {
		PeppermintLog.i("requestInvitationListWithResponseCallback onError");
		e.printStackTrace();
		
		if (callback != null) {
			JSONObject json = task.plugin.invitationListJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}

	@Override
	public void onIOException(IOException e) {
		PeppermintLog.i("requestInvitationListWithResponseCallback onIOException");
		e.printStackTrace();
		
		if (callback != null) {
			JSONObject json = task.plugin.invitationListJsonForPlugin(e.getLocalizedMessage(), false);
			callback.run(json);
		}
	}
}
