/*
 * Drives the Peppermint server client and its web dialog the way the engine does, through
 * HubBridge, against the base class's local HTTP server and Robolectric shadows. Request tests
 * check what is posted (path, body, cookies, headers), how cookies the server sets are stored, and
 * which JSON reaches the engine for good, non-JSON and failed replies. Dialog tests open one page
 * through showDialog, then call the page's JavaScript interface and the WebView's clients directly
 * to check the result handed back, toasts, links, console logging, system bars and social lookups.
 */
package com.daldavel.peppermint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;

import com.daldavel.AppTestBase;
import com.daldavel.peppermint.socialextension.PeppermintSocialManager;
import com.daldavel.peppermint.util.PeppermintLog;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Server requests and the web dialog, started through the engine's entries in HubBridge.
 */
public class PeppermintTest extends AppTestBase {

	@Test
	public void requestPostsWithCookiesAndTheReplyReachesTheEngine() throws Exception {
		// serve comes first because it points PEPPERMINT_COOKIE_URL at the local server; a cookie
		// set before would be stored under the old address and not be sent.
		serve();
		CookieManager.getInstance().setCookie(PeppermintURL.PEPPERMINT_COOKIE_URL, "session=abc");
		// An entry without '=' is still sent.
		CookieManager.getInstance().setCookie(PeppermintURL.PEPPERMINT_COOKIE_URL, "flag");
		// The reply sets token=xyz through a Set-Cookie header, then sends the JSON body.
		replies.add("Set-Cookie: token=xyz\n{\"user\":\"u1\"}");

		HubBridge.request("user/login", "{\"device\":\"d\"}", 7, 2);

		// The callback id 7 and kind 2 passed in come back with the reply, as lastEngineJson
		// checks.
		assertEquals("u1", lastEngineJson(7, 2).getString("user"));
		HttpExchange exchange = exchanges.get(0);
		// The request type is appended to the server address, which ends in "/", giving
		// "/user/login".
		assertEquals("/user/login", exchange.getRequestURI().getPath());
		assertEquals("{\"device\":\"d\"}", bodies.get(0));
		assertTrue(exchange.getRequestHeaders().getFirst("Cookie").contains("session=abc"));
		assertTrue(exchange.getRequestHeaders().getFirst("Cookie").contains("flag"));
		assertTrue(exchange.getRequestHeaders().containsKey("Accept-Language"));
		// A cookie set by the server is saved back into CookieManager for later requests.
		assertTrue(CookieManager.getInstance().getCookie(PeppermintURL.PEPPERMINT_COOKIE_URL).contains("token=xyz"));
	}

	@Test
	public void replyThatIsNotJsonArrivesEmpty() throws Exception {
		serve();
		replies.add("<html>busy</html>");
		// Null params post an empty body, and a reply that isn't JSON reaches the engine as an
		// empty object.
		HubBridge.request("shop/list", null, 3, 1);
		assertEquals(0, lastEngineJson(3, 1).length());
		assertEquals("", bodies.get(0));
	}

	@Test
	public void serverDownGivesTheServerErrorJson() throws Exception {
		serve();
		// Stopping the server before the request makes the connection fail; the engine then gets
		// error_code 2000 with the request path as type.
		server.stop(0);
		HubBridge.request("shop/list", "{}", 4, 1);
		JSONObject json = lastEngineJson(4, 1);
		assertEquals("shop/list", json.getString("type"));
		assertEquals(2000, json.getInt("error_code"));
		assertEquals("Server Error", json.getString("error_msg"));
	}

	private PeppermintDialog showDialog() {
		// Type "notice", flag true, callback id 9 and kind 1; the flag shows up as
		// haveSecondTid=true in the page URL.
		HubBridge.showDialog("notice", true, 9, 1);
		return (PeppermintDialog) ShadowDialog.getLatestDialog();
	}

	private static PeppermintDialog.DialogOwner page(PeppermintDialog dialog) {
		// The object the page's scripts call, registered on the WebView under
		// PeppermintDialog.JAVASCRIPT_INTERFACE.
		return (PeppermintDialog.DialogOwner) shadowOf(dialog.webView).getJavascriptInterface(PeppermintDialog.JAVASCRIPT_INTERFACE);
	}

	@Test
	public void dialogShowsThePageForItsTypeAndReturnsItsResult() throws Exception {
		PeppermintDialog dialog = showDialog();
		assertTrue(dialog.isShowing());
		assertEquals(PeppermintURL.PEPPERMINT_SERVER_URL + "dialog/notice?haveSecondTid=true",
				shadowOf(dialog.webView).getLastLoadedUrl());
		// The manager holds the dialog while it shows and drops it once the page closes it.
		assertEquals(dialog, PeppermintSocialManager.getPeppermint().dialog);

		// close hands the page's JSON to the engine under the dialog's callback id 9 and kind 1,
		// then dismisses the dialog.
		page(dialog).close("{\"bought\":true}");

		assertTrue(lastEngineJson(9, 1).getBoolean("bought"));
		assertTrue(!dialog.isShowing());
		assertNull(PeppermintSocialManager.getPeppermint().dialog);
	}

	@Test
	public void pageRequestsAreAnsweredWithToasts() {
		// With checkActivities on, starting an intent no installed activity answers throws, so
		// each absent target ends in a toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		PeppermintDialog dialog = showDialog();
		PeppermintDialog.DialogOwner page = page(dialog);

		page.openApp("com.example.absent");
		assertEquals("Application does not exist.", ShadowToast.getTextOfLatestToast());
		page.openBrowser("http://example.com/");
		assertEquals("Browser does not exist.", ShadowToast.getTextOfLatestToast());
		page.openStore("com.example.absent");
		assertEquals("GooglePlay does not exist.", ShadowToast.getTextOfLatestToast());
		page.showMessage("Welcome back");
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
		page.showError("no stock");
		assertEquals("Error : no stock", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// A link whose scheme is not http is taken over (true) and gives the same toast as
		// openApp.
		assertTrue(shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "absentapp://open"));
		assertEquals("Application does not exist.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageOpensAnInstalledAppAndLinksInHttpStayInThePage() {
		PeppermintDialog dialog = showDialog();
		// http and https links return false, so they load inside the page.
		assertTrue(!shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "https://example.com/"));
		// Opening an installed package starts an activity for that package with no toast.
		page(dialog).openApp(activity.getPackageName());
		assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getPackage());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void consoleIsLoggedAndSystemBarsHideAgain() {
		PeppermintDialog dialog = showDialog();
		ShadowWebView webView = shadowOf(dialog.webView);
		webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage("page ready", "page.js", 12, ConsoleMessage.MessageLevel.LOG));
		// Console messages go to the log under PeppermintLog.TAG, message and line written without
		// a separator.
		assertTrue(ShadowLog.getLogsForTag(PeppermintLog.TAG).get(ShadowLog.getLogsForTag(PeppermintLog.TAG).size() - 1).msg
				.contains("message=page readyline=12"));

		View decor = dialog.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		// When system UI visibility changes, the dialog sets it back to 4,
		// View.SYSTEM_UI_FLAG_FULLSCREEN.
		assertEquals(4, decor.getSystemUiVisibility());
	}

	@Test
	public void pageAsksFriendsAndProfileOfAService() throws Exception {
		PeppermintDialog dialog = showDialog();
		// The first Weibo lookup starts Weibo's sign-in, which must be answered before the friends
		// request is made; the reply's idstr values reach the page by loading a
		// javascript:receiveSocialFriends URL.
		page(dialog).requestSocialFriends("sinaweibo");
		signInToWeibo(Activity.RESULT_OK);
		weiboRequest("https://api.weibo.com/2/friendships/friends/bilateral.json").listener
				.onComplete("{\"users\":[{\"idstr\":\"7\"},{\"idstr\":\"8\"}]}");
		String url = shadowOf(dialog.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:receiveSocialFriends({"));
		assertTrue(url, url.contains("\"friends\":[\"7\",\"8\"]"));

		// Already signed in, the profile request goes straight to users/show.json with no sign-in
		// to answer.
		page(dialog).requestSocialUserProfile("sinaweibo");
		weiboRequest("https://api.weibo.com/2/users/show.json").listener.onComplete("{\"idstr\":\"42\",\"name\":\"n\"}");
		url = shadowOf(dialog.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:receiveSocialUserProfile({") && url.contains("\"uid\":\"42\""));
	}
}
