/*
 * Implements the Google+ plugin on a Google API client owned by PeppermintSocialPluginPGSHelper.
 * connect checks for Google Play services and then signs in through the helper, whose onConnected
 * records the player and calls doWork to run the waiting action. Only the friends and user-profile
 * actions are accepted. Friends load asynchronously through the Plus people API, and the profile
 * is built from the helper's stored player.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.content.Intent;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.PersonBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google+ social plugin: friends through the Plus people API, the user's Play Games player as
 * the profile. Sign-in and logout go through the Play Games helper.
 */
public class PeppermintSocialPluginGooglePlus extends PeppermintSocialPlugin {
	final PeppermintSocialPluginPGSHelper helper;

	/**
	 * activity() needs the manager's Peppermint, so the plugin can only be built after
	 * setPeppermint, as pluginForService does on first use.
	 */
	PeppermintSocialPluginGooglePlus() {
		helper = new PeppermintSocialPluginPGSHelper(this, activity());
	}

	private Activity activity() {
		return PeppermintSocialManager.getPeppermint().getMainActivity();
	}

	/**
	 * Without Google Play services the error dialog shows, and cancelling it cancels the login.
	 */
	@Override
	public void connect() {
		// callback here is the waiting action's callback, set by runAction and handed on to the
		// helper.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity());
		if (errorCode == ConnectionResult.SUCCESS) {
			helper.signIn(callback);
		} else {
			// The dialog's request code is REQUEST_CODE_PLAY_SERVICE_ERR, which the helper's
			// onActivityResult ignores; cancelling the dialog goes to GooglePlusCancelListener.
			GooglePlayServicesUtil.getErrorDialog(errorCode, activity(), PeppermintConstant.REQUEST_CODE_PLAY_SERVICE_ERR,
					new GooglePlusCancelListener(this, errorCode)).show();
		}
	}

	@Override
	public void disconnect() {
		// callback is the one the manager stored for logout.
		helper.logout(callback);
	}

	@Override
	public String getServiceName() {
		return "googleplus";
	}

	@Override
	public boolean isConnected() {
		// Reads the helper's static client, which each new helper replaces.
		return helper.getApiClient().isConnected();
	}

	@Override
	public boolean isSupportedAction(PeppermintSocialActionType action) {
		// The manager answers every other action with error_code 2003, so those never reach doWork
		// or the methods below.
		return action == PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS
				|| action == PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the codes are passed on; the helper acts only on
		// REQUEST_CODE_PLAY_GAME_SERVICE_ERR.
		helper.onActivityResult(requestCode, resultCode);
	}

	@Override
	public void queryWithParams(JSONObject params, PeppermintCallback callback) {
	}

	@Override
	public void requestFriendsWithResponseCallback(PeppermintCallback callback) {
		// A null page token asks for the first page; the result reaches FriendsLoadCallback
		// asynchronously.
		Plus.PeopleApi.loadVisible(helper.getApiClient(), null).setResultCallback(new FriendsLoadCallback(this, callback));
	}

	@Override
	public void requestInvitationListWithResponseCallback(PeppermintCallback callback) {
	}

	/**
	 * The signed-in Play Games player's name and id.
	 */
	@Override
	public void requestUserMeWithResponseCallback(PeppermintCallback callback) {
		// Built synchronously from what onConnected stored. Before any connection, playerName and
		// playerId are null, and org.json's put drops a key whose value is null.
		JSONObject json = new JSONObject();
		try {
			json.put("service", getServiceName());
			json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME));
			json.put("error_code", 0);
			json.put("playername", helper.playerName);
			json.put("playerid", helper.playerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.run(json);
	}

	@Override
	public void sendAppInvitationWithParams(JSONObject params, PeppermintCallback callback) {
	}

	@Override
	public void sendAppMessageWithParams(JSONObject params, PeppermintCallback callback) {
	}

	@Override
	public void sendBusinessModel(PeppermintCallback callback) {
	}

	@Override
	public void shareAppActivityWithParams(JSONObject params, PeppermintCallback callback) {
	}

	/**
	 * "friends": the ids of the loaded people; on a failed status error_code 2003 and friends
	 * null.
	 */
	JSONObject friendsJsonForPlugin(Status status, PersonBuffer personBuffer) {
		JSONObject json = new JSONObject();
		try {
			json.put("service", getServiceName());
			json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS));
			// Example: a successful status with three people gives friends holding their three ids
			// in buffer order.
			if (status.isSuccess()) {
				JSONArray friends = new JSONArray();
				for (int i = 0; i < personBuffer.getCount(); ++i) {
					friends.put(personBuffer.get(i).getId());
				}
				json.put("error_code", 0);
				json.put("friends", friends);
			} else {
				json.put("error_code", 2003);
				json.put("error_msg", status.getStatusMessage());
				json.put("friends", JSONObject.NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
