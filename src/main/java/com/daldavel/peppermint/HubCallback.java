/*
 * Turns a PeppermintCallback result into a HubBridge call, logging each JSON result and passing it
 * on unchanged with the callback id and kind fixed at construction.
 */
package com.daldavel.peppermint;

import com.daldavel.peppermint.util.PeppermintLog;

import org.json.JSONObject;

class HubCallback implements PeppermintCallback {
	
	HubCallback(int callbackId, int callbackKind) {
		this.callbackId = callbackId;
		this.callbackKind = callbackKind;
	}
	
	@Override
	public void run(JSONObject json) {
		PeppermintLog.i("getCallbackNative callback="+json);
		
		HubBridge.HubCallbackWithJSON(json, callbackId, callbackKind);
	}

	private final int callbackId;
	private final int callbackKind;
}
