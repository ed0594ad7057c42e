package com.daldavel.peppermint;

import com.daldavel.peppermint.socialextension.PeppermintSocialManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge to the native engine: results go back through hubCallbackWithJSON, and the engine
 * starts requests, dialogs and social actions through the static entries below.
 */
public class HubBridge {

	/**
	 * Hands a result to the engine on the main activity's UI thread.
	 */
	static void HubCallbackWithJSON(JSONObject json, int callbackId, int callbackKind) {
		// The engine always gets results on the UI thread, whichever thread produced them.
		PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new HubCallbackTask(json, callbackId, callbackKind));
	}

	/**
	 * The engine's native side.
	 */
	static native void hubCallbackWithJSON(String json, int callbackId, int callbackKind);

	/**
	 * Posts body to the server's address plus subPath; the reply goes to the engine.
	 */
	public static void request(String subPath, String body, int callbackId, int callbackKind) {
		// A body that is null or not valid JSON is sent as null (see parse).
		new PeppermintRequest().request(PeppermintURL.PEPPERMINT_SERVER_URL, subPath, parse(body),
				new HubCallback(callbackId, callbackKind));
	}

	/**
	 * Shows the web dialog for type; its result goes to the engine.
	 */
	public static void showDialog(String type, boolean haveSecondTid, int callbackId, int callbackKind) {
		Peppermint pepper = PeppermintSocialManager.getPeppermint();
		// The dialog is built on the UI thread because it creates a WebView.
		pepper.getMainActivity().runOnUiThread(new ShowDialogTask(pepper, type, haveSecondTid,
				new HubCallback(callbackId, callbackKind)));
	}

	/**
	 * Runs a social action (a PeppermintConstant.SOCIAL_REQUEST_* name, or "logout") on the
	 * service's plugin; its result goes to the engine.
	 */
	public static void socialAction(String service, String action, String params, int callbackId, int callbackKind) {
		// An unknown service or action still gets an answer through the callback, with error_code
		// 2003.
		PeppermintSocialManager.runAction(service, action, parse(params), new HubCallback(callbackId, callbackKind));
	}

	/**
	 * Null for null text and for text that is not a JSON object, so callers cannot tell bad input
	 * from none.
	 */
	private static JSONObject parse(String json) {
		try {
			return json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
