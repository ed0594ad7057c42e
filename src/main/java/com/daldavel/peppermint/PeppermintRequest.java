/*
 * Starts an HTTP POST on a new background thread and returns at once. The joined URL, the sub-path
 * and an initially empty response text are kept on the request object.
 */
package com.daldavel.peppermint;

import com.daldavel.peppermint.util.PeppermintLog;

import org.json.JSONObject;

public class PeppermintRequest {

	static final int timeoutMillis = 30000;
	String fullUrl;
	String responseText;
	String subPath;
	
	public PeppermintRequest() {
		responseText = "";
	}

	public PeppermintRequest request(String url, String subPath, JSONObject jObj, final PeppermintCallback cb) {
		PeppermintLog.i("request url="+url+" subPath="+subPath+" jObj="+jObj);
		// A null url becomes the text "null" rather than throwing.
		fullUrl = url + subPath;
		this.subPath = subPath;
		new Thread(new HttpPostRequestTask(this, jObj, cb)).start();
		return this;
	}
}
