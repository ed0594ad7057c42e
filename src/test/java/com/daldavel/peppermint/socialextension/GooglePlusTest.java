/*
 * Drives the "googleplus" service through HubBridge.socialAction and plays Google's side by hand.
 * The shared PeppermintSocialPluginPGSHelper.apiClient is answered with deliverConnected or
 * deliverConnectionFailed, and people loads are answered through the newest entry of
 * PendingResult.pending. Each test then reads the JSON given back under its own callback id and
 * checks its fields, error code and message. The server tests start a server with serve() and
 * queue bodies in replies, so each Play Games check after a failed sign-in takes the next queued
 * reply.
 */
package com.daldavel.peppermint.socialextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.daldavel.AppTestBase;
import com.daldavel.peppermint.HubBridge;
import com.daldavel.peppermint.LocalStorage;
import com.daldavel.peppermint.PeppermintConstant;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google+ and its Play Games sign-in through the engine's social entry, answered as Google and
 * the Peppermint server would.
 */
public class GooglePlusTest extends AppTestBase {

	/**
	 * Play services availability is looked up in the package manager by this package name, so
	 * installing it makes isGooglePlayServicesAvailable return SUCCESS; the missing-services test
	 * deletes it again.
	 */
	@Before
	public void installPlayServices() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/**
	 * Each action here goes to "googleplus" with null params; the test passes the same callback id
	 * to lastEngineJson to read the answer.
	 */
	private static void act(String action, int callbackId) {
		HubBridge.socialAction("googleplus", action, null, callbackId, 8);
	}

	/**
	 * deliverConnected stores the player, so isConnected turns true, then runs every registered
	 * onConnected; "p1" and "Pat" come back as playerid and playername.
	 */
	private static void signIn() {
		PeppermintSocialPluginPGSHelper.apiClient.deliverConnected(new Player("p1", "Pat"));
	}

	@SuppressWarnings("unchecked")
	private static void answerPeople(Status status, Person... people) {
		// Takes the newest pending result, so call this right after the action that started the
		// load; checking the call name catches a different request sitting at the end.
		PendingResult<People.LoadPeopleResult> load = (PendingResult<People.LoadPeopleResult>) PendingResult.pending.get(PendingResult.pending.size() - 1);
		assertEquals("People.loadVisible", load.call);
		load.answer(new People.LoadPeopleResult(status, new PersonBuffer(Arrays.asList(people))));
	}

	/** Fails the sign-in with a resolution, which the user does not finish. */
	private void failSignIn() {
		// A non-null resolution makes hasResolution true, so the plugin starts it for a result
		// instead of showing an error dialog.
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
		PeppermintSocialPluginPGSHelper.apiClient.deliverConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution));
		// Cancelling on REQUEST_CODE_PLAY_GAME_SERVICE_ERR is the step the server tests hinge on:
		// each one leads to a request on the Play Games check path.
		shadowOf(activity).callOnActivityResult(PeppermintConstant.REQUEST_CODE_PLAY_GAME_SERVICE_ERR, Activity.RESULT_CANCELED, null);
	}

	/** Waits until the sign-in has connected count times: a retry after a server check. */
	private static void awaitConnects(int count) throws InterruptedException {
		// The reconnect after a server check arrives asynchronously, so this polls every 20 ms up
		// to 500 times, about 10 s, and the assert then reports the real count if it never came.
		for (int wait = 0; wait < 500 && PeppermintSocialPluginPGSHelper.apiClient.connectCount < count; wait++) {
			Thread.sleep(20);
		}
		assertEquals(count, PeppermintSocialPluginPGSHelper.apiClient.connectCount);
	}

	@Test
	public void friendsGiveTheirIdsOrTheError() throws Exception {
		act("social/request_friends", 51);
		signIn();
		answerPeople(new Status(0, null), new Person("a"), new Person("b"));
		JSONObject json = lastEngineJson(51, 8);
		assertEquals("googleplus", json.getString("service"));
		assertEquals("[\"a\",\"b\"]", json.getJSONArray("friends").toString());

		// The client is still connected from the first request, so this load is answered without
		// signing in again.
		act("social/request_friends", 52);
		answerPeople(new Status(7, "Network error"));
		json = lastEngineJson(52, 8);
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("Network error", json.getString("error_msg"));
		assertTrue(json.isNull("friends"));

		// An action the service does not handle is answered at once with "Unsupported action".
		act("social/send_app_message", 53);
		assertEquals("Unsupported action", lastEngineJson(53, 8).getString("error_msg"));
	}

	@Test
	public void withoutPlayServicesTheErrorDialogCancelsTheLogin() throws Exception {
		// Without the package the check gives SERVICE_MISSING, so an error dialog appears;
		// cancelling it answers the waiting action with that code in its message.
		shadowOf(activity.getPackageManager()).deletePackage("com.google.android.gms");
		act("social/request_friends", 54);
		ShadowDialog.getLatestDialog().cancel();
		JSONObject json = lastEngineJson(54, 8);
		assertEquals("ConnectionResult error code : " + ConnectionResult.SERVICE_MISSING, json.getString("error_msg"));
		assertEquals("social/request_friends", json.getString("type"));
	}

	@Test
	public void playGamesSignInGivesThePlayerAndLogoutReportsIt() throws Exception {
		act("social/request_user_profile", 55);
		signIn();
		JSONObject json = lastEngineJson(55, 8);
		assertEquals("Pat", json.getString("playername"));
		assertEquals("p1", json.getString("playerid"));

		// disconnect clears the player, so isConnected is false afterwards while the answer still
		// carries the player and didLogout true.
		HubBridge.socialAction("googleplus", "logout", null, 56, 8);
		json = lastEngineJson(56, 8);
		assertEquals("Pat", json.getString("playername"));
		assertEquals("p1", json.getString("playerid"));
		assertEquals(0, json.getInt("error_code"));
		assertTrue(json.getBoolean("didLogout"));
		assertFalse(PeppermintSocialPluginPGSHelper.apiClient.isConnected());
	}

	@Test
	public void connectionErrorDialogCancelsTheSignIn() throws Exception {
		act("social/request_user_profile", 57);
		// NETWORK_ERROR with no resolution falls to the error dialog, and cancelling reports code
		// 7.
		PeppermintSocialPluginPGSHelper.apiClient.deliverConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
		ShadowDialog.getLatestDialog().cancel();
		assertEquals("ConnectionResult error code : 7", lastEngineJson(57, 8).getString("error_msg"));
	}

	@Test
	public void serverSwitchesPlayGamesOff() throws Exception {
		serve();
		// With use_pgs false the answer is 2003 "UsePGS Off(from Server)", and "false" is kept
		// under use_pgs in LocalStorage.
		replies.add("{\"error_code\":0,\"use_pgs\":false}");
		act("social/request_user_profile", 58);
		failSignIn();
		JSONObject json = lastEngineJson(58, 8);
		assertEquals("/" + PeppermintSocialPluginPGSHelper.PGS_CHECK_PATH, exchanges.get(0).getRequestURI().getPath());
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("UsePGS Off(from Server)", json.getString("error_msg"));
		assertFalse(json.getBoolean("use_pgs"));
		assertEquals("false", LocalStorage.getDataValueWithKey(activity, "use_pgs"));
	}

	@Test
	public void serverKeepsPlayGamesOnUntilTheRetriesRunOut() throws Exception {
		serve();
		// One reply per failed sign-in, each allowing 2 retries. Trace: act connects (count 1);
		// fail, check 1, reconnect (2); fail, check 2, reconnect (3); fail, check 3 exceeds 2, so
		// "Over retry 2time" and no fourth connect.
		for (int i = 0; i < 3; i++) {
			replies.add("{\"error_code\":0,\"use_pgs\":true,\"maxretrypgs\":2}");
		}
		act("social/request_user_profile", 59);
		for (int check = 1; check <= 2; check++) {
			failSignIn();
			awaitConnects(check + 1);
		}
		failSignIn();
		assertEquals("Over retry 2time", lastEngineJson(59, 8).getString("error_msg"));
		assertEquals(3, exchanges.size());
		assertEquals(3, PeppermintSocialPluginPGSHelper.apiClient.connectCount);
		assertEquals("2", LocalStorage.getDataValueWithKey(activity, "maxretrypgs"));
	}

	@Test
	public void serverErrorFallsBackToTheStoredUsePgs() throws Exception {
		serve();
		// With the server stopped the check fails and the plugin falls back to the stored use_pgs,
		// which here gives Off; storing "true" then makes the next failure reconnect.
		server.stop(0);
		act("social/request_user_profile", 60);
		failSignIn();
		assertEquals("UsePGS Off(from Local)", lastEngineJson(60, 8).getString("error_msg"));

		LocalStorage.setDataValueWithKey(activity, "use_pgs", "true");
		int connects = PeppermintSocialPluginPGSHelper.apiClient.connectCount;
		failSignIn();
		awaitConnects(connects + 1);
	}
}
