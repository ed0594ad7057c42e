package com.daldavel.peppermint.socialextension;

import android.content.Intent;

import com.daldavel.peppermint.PeppermintCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A social service's plugin. An action asked while the plugin is not connected waits here:
 * connect() runs, and the plugin carries the action on with doWork() once connected, or answers
 * it with handleAuthCancel / handleAuthError.
 */
public abstract class PeppermintSocialPlugin {
	/**
	 * Holds one waiting action at a time; a new runAction replaces one that is still waiting for
	 * connect.
	 */
	PeppermintSocialActionType action;
	JSONObject params;
	PeppermintCallback callback;

	public abstract void connect();

	public abstract void disconnect();

	public abstract String getServiceName();

	public abstract boolean isConnected();

	public abstract boolean isSupportedAction(PeppermintSocialActionType action);

	public abstract void queryWithParams(JSONObject params, PeppermintCallback callback);

	public abstract void requestFriendsWithResponseCallback(PeppermintCallback callback);

	public abstract void requestInvitationListWithResponseCallback(PeppermintCallback callback);

	public abstract void requestUserMeWithResponseCallback(PeppermintCallback callback);

	public abstract void sendAppInvitationWithParams(JSONObject params, PeppermintCallback callback);

	public abstract void sendAppMessageWithParams(JSONObject params, PeppermintCallback callback);

	public abstract void sendBusinessModel(PeppermintCallback callback);

	public abstract void shareAppActivityWithParams(JSONObject params, PeppermintCallback callback);

	/**
	 * Results of activities the plugin started; the host activity forwards them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	void runAction(PeppermintSocialActionType action, JSONObject params, PeppermintCallback callback) {
		this.action = action;
		this.params = params;
		this.callback = callback;
		// When not connected, connect() must end in doWork() or in handleAuthCancel /
		// handleAuthError, or the action is never answered.
		if (isConnected()) {
			doWork();
		} else {
			connect();
		}
	}

	/**
	 * Carries on with the action that waited for the connection, if any.
	 */
	void doWork() {
		PeppermintSocialActionType action = this.action;
		// The action is cleared before it runs, so a second doWork, for example from a repeated
		// session callback, does nothing.
		this.action = null;
		if (action == null) {
			return;
		}
		switch (action) {
		case PEPPERMINT_SOCIAL_ACTION_QUERY:
			queryWithParams(params, callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME:
			requestUserMeWithResponseCallback(callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS:
			requestFriendsWithResponseCallback(callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_INVITATION_LIST:
			requestInvitationListWithResponseCallback(callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_SEND_APP_MESSAGE:
			sendAppMessageWithParams(params, callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION:
			sendAppInvitationWithParams(params, callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY:
			shareAppActivityWithParams(params, callback);
			break;
		case PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL:
			sendBusinessModel(callback);
			break;
		}
	}

	/**
	 * A cancel is answered the same way as a failure.
	 */
	void handleAuthCancel(Exception e) {
		handleAuthError(e);
	}

	/**
	 * Answers the waiting action with the error; the action is dropped.
	 */
	void handleAuthError(Exception e) {
		PeppermintCallback callback = this.callback;
		// Built before the action is cleared, so the reply still names the action's type.
		JSONObject json = errorJson(e);
		action = null;
		this.callback = null;
		// When the callback was already used, nothing is sent.
		if (callback != null) {
			callback.run(json);
		}
	}

	JSONObject errorJson(Exception e) {
		JSONObject json = new JSONObject();
		try {
			json.put("service", getServiceName());
			if (action != null) {
				json.put("type", PeppermintSocialAction.nameFromType(action));
			}
			json.put("error_code", 2003);
			// A null message leaves "error_msg" out, since org.json's put with null removes the
			// key.
			json.put("error_msg", e.getLocalizedMessage());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json;
	}

	/**
	 * 1 for male, 2 for female ("m", "male", "f", "female", any case), 0 otherwise.
	 */
	int genderCodeFromString(String gender) {
		// Null gives 0, because equalsIgnoreCase(null) is false.
		if ("m".equalsIgnoreCase(gender) || "male".equalsIgnoreCase(gender)) {
			return 1;
		}
		if ("f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender)) {
			return 2;
		}
		return 0;
	}

	/**
	 * The value if it is a non-empty string, else JSONObject.NULL.
	 */
	Object pepperStringOrNull(Object value) {
		// Example: "" and 42 become JSONObject.NULL, while "abc" is kept.
		if (value instanceof String && ((String) value).length() > 0) {
			return value;
		}
		return JSONObject.NULL;
	}
}
