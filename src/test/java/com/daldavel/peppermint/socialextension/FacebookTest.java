/*
 * Runs Facebook actions through HubBridge.socialAction with callback kind 6 and answers each as
 * Facebook would: the login activity through the activity shadow, Graph requests through the
 * Request class's kept list, and web dialogs through their completion listener. Each test then
 * checks the JSON the engine receives: profile fields, friend ids, invitable users, dialog
 * receivers and results, Graph query results, and error_code 2003 for a refused login, a failed
 * request and a feed without a post, or 0 for a cancelled dialog. The base class clears the active
 * session and kept requests before each test, so the first action in a test always signs in.
 */
package com.daldavel.peppermint.socialextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldavel.AppTestBase;
import com.daldavel.peppermint.HubBridge;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Facebook through the engine's social entry, answered as Facebook would.
 */
public class FacebookTest extends AppTestBase {

	/** Runs an action through the engine's entry; the first one signs in. */
	private void act(String action, String params, int callbackId) {
		// Checked before the call: only an action sent while unconnected starts the login
		// activity, which must be answered for the action to go on; later actions reuse the open
		// session.
		boolean signIn = !PeppermintSocialManager.pluginForService("facebook").isConnected();
		HubBridge.socialAction("facebook", action, params, callbackId, 6);
		if (signIn) {
			// Answered after socialAction, since the login intent exists only once the action has
			// started it.
			logIn(Activity.RESULT_OK);
		}
	}

	private void logIn(int resultCode) {
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(login, resultCode, new Intent().putExtra("access_token", "fbtok"));
	}

	/** Answers the last Graph request, after checking its path. */
	private static void answer(String graphPath, String graphObject) throws Exception {
		// The newest kept request, so the action under test must have made the last Graph request.
		Request request = Request.requests.get(Request.requests.size() - 1);
		assertEquals(graphPath, request.getGraphPath());
		// A Response holding the object and no error, as a successful Graph call gives.
		request.getCallback().onCompleted(new Response(new GraphObject(new JSONObject(graphObject)), null));
	}

	private static void fail(String graphPath) {
		Request request = Request.requests.get(Request.requests.size() - 1);
		assertEquals(graphPath, request.getGraphPath());
		// Error 190 with its message; the message is expected to reach the engine's error_msg.
		request.getCallback().onCompleted(new Response(null, new FacebookRequestError(190, "token expired")));
	}

	private static WebDialog.OnCompleteListener dialog(String action) {
		// The newest dialog must be showing with the expected action; its listener then stands for
		// the user finishing it.
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(action, dialog.getAction());
		return dialog.getOnCompleteListener();
	}

	@Test
	public void openedSessionCarriesOnWithTheProfile() throws Exception {
		act("social/request_user_profile", null, 31);
		assertTrue(PeppermintSocialManager.pluginForService("facebook").isConnected());
		answer("/me", "{\"id\":\"100\",\"name\":\"Ann\",\"email\":\"a@b.c\",\"gender\":\"female\"}");
		JSONObject json = lastEngineJson(31, 6);
		assertEquals("facebook", json.getString("service"));
		assertEquals("social/request_user_profile", json.getString("type"));
		assertEquals("100", json.getString("uid"));
		assertEquals("Ann", json.getString("username"));
		assertEquals("a@b.c", json.getString("email"));
		// The gender "female" is sent to the engine as 2.
		assertEquals(2, json.getInt("gender"));
	}

	@Test
	public void failedLoginAnswersTheWaitingAction() throws Exception {
		// Called directly rather than through act, so the login can be refused below.
		HubBridge.socialAction("facebook", "social/request_friends", null, 32, 6);
		logIn(Activity.RESULT_CANCELED);
		JSONObject json = lastEngineJson(32, 6);
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("social/request_friends", json.getString("type"));
		assertFalse(PeppermintSocialManager.pluginForService("facebook").isConnected());
		// A refused login answers the waiting action with 2003 and sends no Graph request.
		assertTrue(Request.requests.isEmpty());
	}

	@Test
	public void friendsAndInvitableFriends() throws Exception {
		String people = "{\"data\":[{\"id\":\"1\",\"name\":\"A\",\"picture\":{\"data\":{\"url\":\"pa\"}}},"
				+ "{\"id\":\"2\",\"name\":\"B\",\"picture\":{\"data\":{\"url\":\"pb\"}}}]}";
		act("social/request_friends", null, 33);
		answer("/me/friends", people);
		// Friends reach the engine as ids only; the invitation list keeps uid, name and the
		// picture's data.url.
		assertEquals("[\"1\",\"2\"]", lastEngineJson(33, 6).getJSONArray("friends").toString());

		act("social/request_invitation_list", null, 34);
		answer("/me/invitable_friends", people);
		JSONObject user = lastEngineJson(34, 6).getJSONArray("users").getJSONObject(1);
		assertEquals("2", user.getString("uid"));
		assertEquals("B", user.getString("name"));
		assertEquals("pb", user.getString("picture"));

		act("social/request_friends", null, 35);
		fail("/me/friends");
		JSONObject json = lastEngineJson(35, 6);
		assertEquals(2003, json.getInt("error_code"));
		assertTrue(json.getString("error_msg").contains("token expired"));
		// A failed request gives 2003 with Facebook's message and no friends field.
		assertTrue(json.isNull("friends"));
	}

	@Test
	public void appInvitationAndAppMessageDialogs() throws Exception {
		act("social/send_app_invitation", "{\"message\":\"Play with me\"}", 36);
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		// The params' message is passed into the dialog's parameters.
		assertEquals("Play with me", dialog.getParameters().getString("message"));
		Bundle values = new Bundle();
		values.putString("request", "r1");
		values.putString("to[0]", "7");
		values.putString("to[1]", "8");
		dialog("apprequests").onComplete(values, null);
		JSONObject json = lastEngineJson(36, 6);
		assertEquals(2, json.getJSONArray("receivers").length());
		// Every to[n] value the dialog returns becomes one entry in receivers.
		assertTrue(json.getJSONArray("receivers").toString().contains("\"8\""));

		act("social/send_app_message", "{\"message\":\"Hi\"}", 37);
		dialog("apprequests").onComplete(values, null);
		assertTrue(lastEngineJson(37, 6).getBoolean("result"));

		act("social/send_app_message", "{\"message\":\"Hi\"}", 38);
		dialog("apprequests").onComplete(null, new FacebookOperationCanceledException("User canceled"));
		json = lastEngineJson(38, 6);
		// Cancelling gives error_code 0 with result false, apart from the 2003 of a failure.
		assertEquals(0, json.getInt("error_code"));
		assertFalse(json.getBoolean("result"));
	}

	@Test
	public void feedShareSucceedsOnlyWithAPost() throws Exception {
		act("social/share_app_activity", "{\"name\":\"I won\"}", 39);
		Bundle posted = new Bundle();
		posted.putString("post_id", "p1");
		dialog("feed").onComplete(posted, null);
		assertTrue(lastEngineJson(39, 6).getBoolean("result"));

		act("social/share_app_activity", "{\"name\":\"I won\"}", 40);
		// A feed dialog that returns no post_id counts as failed, giving 2003.
		dialog("feed").onComplete(new Bundle(), null);
		assertEquals(2003, lastEngineJson(40, 6).getInt("error_code"));
	}

	@Test
	public void graphQueryAndBusinessModel() throws Exception {
		act("social/query", "{\"path\":\"/me/scores\",\"params\":{\"limit\":\"5\"}}", 41);
		// The params object in the query becomes the Graph request's parameters.
		assertEquals("5", Request.requests.get(Request.requests.size() - 1).getParameters().getString("limit"));
		answer("/me/scores", "{\"score\":9}");
		JSONObject json = lastEngineJson(41, 6);
		assertEquals("/me/scores", json.getJSONObject("params").getString("path"));
		// The engine gets the query's own params, path included, next to the Graph result.
		assertEquals(9, json.getJSONObject("result").getInt("score"));

		act("social/business_model", null, 42);
		// business_model asks /me/ids_for_business and passes its data array through unchanged.
		answer("/me/ids_for_business", "{\"data\":[{\"id\":\"5\"}]}");
		assertEquals("5", lastEngineJson(42, 6).getJSONArray("data").getJSONObject(0).getString("id"));
	}
}
