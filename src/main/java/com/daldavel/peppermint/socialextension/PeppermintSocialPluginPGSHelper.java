/*
 * Manages the Google API client for Plus and Games and the Google+ plugin's sign-in flow. signIn
 * connects, and onConnected stores the player and resumes the plugin's waiting action.
 * onConnectionFailed starts a resolution whose result returns through onActivityResult. That
 * method reconnects, or reports the failure with the retry count to the server. logout signs out
 * and reports through PgsLogoutCallback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;
import com.daldavel.peppermint.PeppermintRequest;
import com.daldavel.peppermint.PeppermintURL;
import com.daldavel.peppermint.util.PeppermintLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the Google+ plugin in and out through Play Games. A failed sign-in asks the Peppermint
 * server whether Play Games stays on (ServerPgsCheckCallback), which retries or switches it off
 * through handler.
 */
public class PeppermintSocialPluginPGSHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/** The server's sub-path that tells whether Play Games is on. */
	static final String PGS_CHECK_PATH = "pgs/check";

	/**
	 * Static, so each new helper replaces the handler and client of any earlier one.
	 */
	static Handler handler;
	static GoogleApiClient apiClient;

	final Activity context;
	final PeppermintSocialPluginGooglePlus plugin;
	PeppermintCallback callback;
	/**
	 * Counts retryAuthorization calls since the last signIn, and is sent to the server as
	 * "retryPGS".
	 */
	int retryCount = 0;
	String playerName;
	String playerId;
	/**
	 * Starts true and is changed only through setIsPGS.
	 */
	boolean isPGS = true;

	PeppermintSocialPluginPGSHelper(PeppermintSocialPluginGooglePlus plugin, Activity activity) {
		this.plugin = plugin;
		this.context = activity;
		handler = new PgsMessageHandler(this, Looper.getMainLooper());
		apiClient = new GoogleApiClient.Builder(activity).addApi(Plus.API).addApi(Games.API)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	}

	GoogleApiClient getApiClient() {
		return apiClient;
	}

	void setIsPGS(boolean isPGS) {
		this.isPGS = isPGS;
	}

	/**
	 * Resets the retry count, so the server sees 0 for the first failure of a new sign-in.
	 */
	void signIn(PeppermintCallback callback) {
		this.callback = callback;
		retryCount = 0;
		apiClient.connect();
	}

	void retryAuthorization() {
		retryCount++;
		PeppermintLog.i("retryAuthorization retryCount=" + retryCount);
		apiClient.connect();
	}

	/**
	 * Signs out of Play Games and reports the logout to callback.
	 */
	void logout(PeppermintCallback callback) {
		this.callback = callback;
		// Sign-out runs only on a connected client; the logout callback runs either way, with an
		// empty object.
		if (apiClient.isConnected()) {
			Games.signOut(apiClient);
			apiClient.disconnect();
		}
		new PgsLogoutCallback(this).run(new JSONObject());
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The player is recorded before doWork, so a waiting user-profile action reads the new
		// name and id.
		Player player = Games.Players.getCurrentPlayer(apiClient);
		playerName = player.getDisplayName();
		playerId = player.getPlayerId();
		plugin.doWork();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// A suspended connection is simply reopened.
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		PeppermintLog.i("onConnectionFailed errorCode=" + result.getErrorCode());
		if (result.hasResolution()) {
			try {
				// The resolution's result comes back through onActivityResult with this request
				// code; if the resolution cannot be sent, connecting is tried again.
				result.startResolutionForResult(context, PeppermintConstant.REQUEST_CODE_PLAY_GAME_SERVICE_ERR);
			} catch (IntentSender.SendIntentException e) {
				apiClient.connect();
			}
		} else {
			// Without a resolution the error dialog shows, and cancelling it goes to
			// PgsCancelListener.
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), context,
					PeppermintConstant.REQUEST_CODE_PLAY_GAME_SERVICE_ERR, new PgsCancelListener(this, result.getErrorCode())).show();
		}
	}

	/**
	 * The sign-in's resolution came back: connect again, or, when it failed, ask the server.
	 */
	void onActivityResult(int requestCode, int resultCode) {
		if (requestCode != PeppermintConstant.REQUEST_CODE_PLAY_GAME_SERVICE_ERR) {
			return;
		}
		// Example: after the user finishes the resolution, connect again. Any other result code,
		// such as a cancel, sends {"retryPGS": retryCount} to PGS_CHECK_PATH, which gives
		// {"retryPGS":0} on the first failure after signIn.
		if (resultCode == Activity.RESULT_OK) {
			apiClient.connect();
		} else {
			JSONObject body = new JSONObject();
			try {
				body.put("retryPGS", retryCount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new PeppermintRequest().request(PeppermintURL.PEPPERMINT_SERVER_URL, PGS_CHECK_PATH, body, new ServerPgsCheckCallback(this));
		}
	}

	JSONObject errorJson(Exception e) {
		return plugin.errorJson(e);
	}

	void handleAuthCancel(Exception e) {
		// The callback is cleared after use, so a second cancel reports nothing; this is the
		// helper's own field, separate from the plugin's.
		if (callback != null) {
			callback.run(errorJson(e));
		}
		callback = null;
	}
}
