/*
 * Runnable that sends a JSON result to HubBridge as text, together with a stored callback id and
 * kind.
 */
package com.daldavel.peppermint;

import org.json.JSONObject;

class HubCallbackTask implements Runnable {
	HubCallbackTask(JSONObject data, int callbackId, int callbackKind) {
		this.data = data;
		this.callbackId = callbackId;
		this.callbackKind = callbackKind;
		
	}
	
	public void run() {
		// A null payload is sent as the empty object "{}".
		String jsonStr = data != null ? data.toString() : (new JSONObject()).toString();
		// An id of 0 skips the call entirely, though the string is still built first.
		if(callbackId != 0) {
			HubBridge.hubCallbackWithJSON(jsonStr, callbackId, callbackKind);
		}
	}

	private final JSONObject data;
	private final int callbackId;
	private final int callbackKind;
}
