/*
 * Handles the reply to the Weibo token-revoke request. When the response JSON has result "true",
 * the saved token is cleared through AccessTokenKeeper, using the main activity as context. An
 * empty response, a false or missing result, an API error or an I/O failure leaves the saved token
 * in place and is at most printed.
 */
package com.daldavel.peppermint.socialextension;

import android.text.TextUtils;

import com.daldavel.peppermint.util.PeppermintLog;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class RevokeTokenListener implements RequestListener {
	final RevokeWeiboTokenTask task;
	
	RevokeTokenListener(RevokeWeiboTokenTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String response) {
		PeppermintLog.i("disconnect onComplete response=" + response);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// 결과 true면 해제 된거임.
				String str = json.getString("result");
				if("true".equals(str)) {
					AccessTokenKeeper.clear(PeppermintSocialManager.getPeppermint().getMainActivity());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(WeiboException e) {
		e.printStackTrace();
	}

	@Override
	public void onIOException(IOException e) {
		e.printStackTrace();
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream arg0) {
		PeppermintLog.i("disconnect onComplete4binary!");
	}
}
