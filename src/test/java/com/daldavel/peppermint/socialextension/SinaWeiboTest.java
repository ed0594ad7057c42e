/*
 * Drives the "sinaweibo" service through HubBridge.socialAction, signs in through the base's
 * signInToWeibo with an activity result, and answers each Weibo API call by finding the kept
 * request for its URL with weiboRequest and calling its listener's onComplete or onError. The
 * assertions check both the parameters the plugin put on those requests (uid, access_token,
 * status, invite data) and the JSON it gives back under each callback id. Logout is covered with
 * and without a kept token, as are null params, an unsupported action and an unknown service.
 */
package com.daldavel.peppermint.socialextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.CookieManager;

import com.daldavel.AppTestBase;
import com.daldavel.peppermint.HubBridge;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Sina Weibo through the engine's social entry, answered as Weibo's server would.
 */
public class SinaWeiboTest extends AppTestBase {
	/**
	 * Both the friends action and the invitation list read this bilateral friends endpoint.
	 */
	private static final String FRIENDS_URL = "https://api.weibo.com/2/friendships/friends/bilateral.json";

	/** Runs an action through the engine's entry, signing in first when asked. */
	private void act(String action, String params, int callbackId, boolean signIn) {
		HubBridge.socialAction("sinaweibo", action, params, callbackId, 5);
		if (signIn) {
			signInToWeibo(Activity.RESULT_OK);
		}
	}

	/**
	 * The same instance the manager routes "sinaweibo" actions to, so its isConnected reflects
	 * their sign-ins.
	 */
	private static PeppermintSocialPlugin plugin() {
		return PeppermintSocialManager.pluginForService("sinaweibo");
	}

	@Test
	public void signInKeepsTheTokenAndCarriesOnWithTheProfile() throws Exception {
		// After sign-in the token "tok" is kept through AccessTokenKeeper and the waiting profile
		// action goes on to users/show for uid 42 with no further call from the test.
		act("social/request_user_profile", null, 11, true);
		assertTrue(plugin().isConnected());
		assertEquals("tok", AccessTokenKeeper.readAccessToken(activity).getToken());

		AsyncWeiboRunner.KeptRequest request = weiboRequest("https://api.weibo.com/2/users/show.json");
		assertEquals("42", request.params.getValue("uid"));
		assertEquals("tok", request.params.getValue("access_token"));
		// The reply maps to the engine JSON as idstr to uid, name to username, gender "m" to 1,
		// lang to language and description to bio; the absent email becomes null.
		request.listener.onComplete("{\"idstr\":\"42\",\"name\":\"n\",\"screen_name\":\"s\",\"gender\":\"m\","
				+ "\"lang\":\"zh-cn\",\"description\":\"d\"}");

		JSONObject json = lastEngineJson(11, 5);
		assertEquals("sinaweibo", json.getString("service"));
		assertEquals("social/request_user_profile", json.getString("type"));
		assertEquals("42", json.getString("uid"));
		assertEquals("n", json.getString("username"));
		assertEquals("s", json.getString("screen_name"));
		assertEquals(1, json.getInt("gender"));
		assertEquals("zh-cn", json.getString("language"));
		assertEquals("d", json.getString("bio"));
		assertTrue(json.isNull("email"));
	}

	@Test
	public void cancelledSignInAnswersTheWaitingAction() throws Exception {
		// Before any Peppermint server reply, no session cookie is stored to carry over.
		CookieManager.getInstance().removeAllCookies(null);
		act("social/request_friends", null, 12, false);
		// The cancelled result answers the waiting friends action with 2003 "User canceled log
		// in.", and no Weibo request is made.
		signInToWeibo(Activity.RESULT_CANCELED);
		JSONObject json = lastEngineJson(12, 5);
		assertEquals("social/request_friends", json.getString("type"));
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("User canceled log in.", json.getString("error_msg"));
		assertFalse(plugin().isConnected());
		assertTrue(AsyncWeiboRunner.requests.isEmpty());
	}

	@Test
	public void friendsGiveTheirIdsOrTheError() throws Exception {
		act("social/request_friends", null, 13, true);
		weiboRequest(FRIENDS_URL).listener.onComplete("{\"users\":[{\"idstr\":\"7\"},{\"idstr\":\"8\"}]}");
		assertEquals("[\"7\",\"8\"]", lastEngineJson(13, 5).getJSONArray("friends").toString());

		// Still signed in from callback 13; the onError message becomes error_msg and friends is
		// null.
		act("social/request_friends", null, 14, false);
		weiboRequest(FRIENDS_URL).listener.onError(new WeiboException("rate limited"));
		JSONObject json = lastEngineJson(14, 5);
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("rate limited", json.getString("error_msg"));
		assertTrue(json.isNull("friends"));
	}

	@Test
	public void invitationListGivesUsers() throws Exception {
		act("social/request_invitation_list", null, 15, true);
		// Users keep their reply order; profile_image_url becomes picture and an absent country is
		// null.
		weiboRequest(FRIENDS_URL).listener.onComplete("{\"users\":[{\"idstr\":\"7\",\"name\":\"a\",\"profile_image_url\":\"p7\"},"
				+ "{\"idstr\":\"8\",\"name\":\"b\",\"profile_image_url\":\"p8\"}]}");
		JSONObject json = lastEngineJson(15, 5);
		assertEquals("social/request_invitation_list", json.getString("type"));
		JSONObject second = json.getJSONArray("users").getJSONObject(1);
		assertEquals("8", second.getString("uid"));
		assertEquals("b", second.getString("name"));
		assertEquals("p8", second.getString("picture"));
		assertTrue(second.isNull("country"));
	}

	@Test
	public void invitationSendsTheMessageOrRefusesNullParams() throws Exception {
		act("social/send_app_invitation", "{\"to\":\"7\",\"message\":\"join me\",\"url\":\"http://g/\"}", 16, true);
		AsyncWeiboRunner.KeptRequest request = weiboRequest("https://m.api.weibo.com/2/messages/invite.json");
		assertEquals("POST", request.httpMethod);
		assertEquals("7", request.params.getValue("uid"));
		// The data parameter is URL-encoded JSON carrying the message as text plus the url.
		JSONObject data = new JSONObject(URLDecoder.decode(request.params.getValue("data"), "UTF-8"));
		assertEquals("join me", data.getString("text"));
		assertEquals("http://g/", data.getString("url"));
		// The numeric Recipient_id 7 comes back as the string "7" in receivers.
		request.listener.onComplete("{\"Recipient_id\":7}");
		assertEquals("7", lastEngineJson(16, 5).getString("receivers"));

		// Null params are refused with "Json parameter has invalid format!" before any Weibo
		// request.
		act("social/send_app_invitation", null, 17, false);
		assertEquals("Json parameter has invalid format!", lastEngineJson(17, 5).getString("error_msg"));
	}

	@Test
	public void shareSendsTheStatusOrRefusesNullParams() throws Exception {
		act("social/share_app_activity", "{\"text\":\"I won\",\"picture\":\"http://g/p.png\"}", 18, true);
		AsyncWeiboRunner.KeptRequest request = weiboRequest("https://api.weibo.com/2/statuses/upload_url_text.json");
		assertEquals("I won", request.params.getValue("status"));
		assertEquals("http://g/p.png", request.params.getValue("url"));
		// The reply {"id":1} is answered with result true.
		request.listener.onComplete("{\"id\":1}");
		assertTrue(lastEngineJson(18, 5).getBoolean("result"));

		act("social/share_app_activity", null, 19, false);
		JSONObject json = lastEngineJson(19, 5);
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("social/share_app_activity", json.getString("type"));
	}

	@Test
	public void disconnectRevokesTheKeptTokenOrSaysThereIsNone() throws Exception {
		// With no kept token a toast says so and nothing is sent to the engine.
		HubBridge.socialAction("sinaweibo", "logout", null, 0, 0);
		assertEquals("You are not signed in to Sina Weibo.", ShadowToast.getTextOfLatestToast());
		assertTrue(engineCalls().isEmpty());

		act("social/request_friends", null, 20, true);
		// Logout disconnects at once, then revokes with the kept token; once revoke completes, the
		// kept token is cleared.
		HubBridge.socialAction("sinaweibo", "logout", null, 0, 0);
		assertFalse(plugin().isConnected());
		AsyncWeiboRunner.KeptRequest revoke = weiboRequest("https://api.weibo.com/oauth2/revokeoauth2");
		assertEquals("tok", revoke.params.getValue("access_token"));
		revoke.listener.onComplete("{\"result\":\"true\"}");
		assertEquals("", AccessTokenKeeper.readAccessToken(activity).getToken());
	}

	@Test
	public void unsupportedActionAndUnknownServiceAreErrors() throws Exception {
		// "social/query" is not handled, so it is answered with 2003 and its type echoed.
		act("social/query", "{}", 21, false);
		JSONObject json = lastEngineJson(21, 5);
		assertEquals(2003, json.getInt("error_code"));
		assertEquals("social/query", json.getString("type"));

		// An unknown service is answered under its own name with 2003.
		HubBridge.socialAction("myspace", "social/request_friends", null, 22, 5);
		json = lastEngineJson(22, 5);
		assertEquals("myspace", json.getString("service"));
		assertEquals(2003, json.getInt("error_code"));
	}
}
