package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.os.Looper;

import com.daldavel.legendofqueen.normal.freefull.google.global.android.common.StartActivity;
import com.daldavel.peppermint.PeppermintURL;
import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.common.api.PendingResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app's start activity, and reads what the engine stand-in received. serve() runs a
 * Peppermint server of the test's own on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Activity activity;
	protected HttpServer server;
	/** Each request the server got: its path, headers and body. */
	protected final List<HttpExchange> exchanges = new ArrayList<>();
	protected final List<String> bodies = new ArrayList<>();
	/** The server's replies, in turn; each "Set-Cookie: ..." line first, then the body. */
	protected final ConcurrentLinkedQueue<String> replies = new ConcurrentLinkedQueue<>();

	@Before
	public void start() {
		// The activity is launched first so that the clearing below also wipes what its own start
		// logged and kept.
		activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// engineCalls reads the log, so only the current test's engine results must remain in it.
		ShadowLog.clear();
		// These request lists and the active session are static and outlive a test, so each test
		// starts them empty.
		AsyncWeiboRunner.requests.clear();
		Request.requests.clear();
		PendingResult.pending.clear();
		Session.setActiveSession(null);
		// The session cookie the engine's first server request leaves behind.
		CookieManager.getInstance().setCookie(PeppermintURL.PEPPERMINT_COOKIE_URL, "session=s0");
	}

	/** Answers Weibo's sign-in activity as Weibo would, for uid 42. */
	protected void signInToWeibo(int resultCode) {
		Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(signIn, resultCode, new Intent().putExtra("access_token", "tok")
				.putExtra("expires_in", "3600").putExtra("uid", "42"));
	}

	/** The Weibo request kept last, after checking its address. */
	protected static AsyncWeiboRunner.KeptRequest weiboRequest(String url) {
		// Throws when no Weibo request has been kept yet.
		AsyncWeiboRunner.KeptRequest request = AsyncWeiboRunner.requests.get(AsyncWeiboRunner.requests.size() - 1);
		assertEquals(url, request.url);
		return request;
	}

	@After
	public void stop() {
		// Null when the test never called serve.
		if (server != null) {
			server.stop(0);
		}
	}

	protected void serve() throws IOException {
		// Port 0 lets the system pick a free port; the real one is read back after start.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			// The handler runs on the server's thread while the test reads these lists, so both
			// sides lock exchanges.
			synchronized (exchanges) {
				exchanges.add(exchange);
				bodies.add(new String(body, StandardCharsets.UTF_8));
			}
			String reply = replies.poll();
			// With no reply queued, every further request gets an empty JSON object.
			String text = reply == null ? "{}" : reply;
			// Each header line must end with '\n': without it indexOf gives -1 and substring
			// throws.
			while (text.startsWith("Set-Cookie: ")) {
				int end = text.indexOf('\n');
				// 12 is the length of "Set-Cookie: ", so only the cookie itself is sent.
				exchange.getResponseHeaders().add("Set-Cookie", text.substring(12, end));
				text = text.substring(end + 1);
			}
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			// An empty body gives length 0, which HttpServer sends chunked; the stream is closed
			// either way.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// The app's server address is static, so from here on its requests reach this server.
		PeppermintURL.PEPPERMINT_SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/";
		// Cookies are kept per URL, so the cookie address must follow the server address.
		PeppermintURL.PEPPERMINT_COOKIE_URL = PeppermintURL.PEPPERMINT_SERVER_URL;
	}

	/** What the engine received so far, each as "callbackId callbackKind json". */
	protected static List<String> engineCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Waits, running the main looper, until the engine has received count results. */
	protected static List<String> awaitEngine(int count) throws InterruptedException {
		// 200 rounds of 50 ms: about ten seconds before giving up.
		for (int i = 0; i < 200; i++) {
			// Results reach the engine through tasks posted to the main looper, which only run
			// when it idles.
			shadowOf(Looper.getMainLooper()).idle();
			List<String> calls = engineCalls();
			if (calls.size() >= count) {
				return calls;
			}
			Thread.sleep(50);
		}
		fail("the engine got " + engineCalls());
		// Never reached, since fail throws.
		return null;
	}

	/** The JSON of the engine's last result, after checking its callback id and kind. */
	protected static JSONObject lastEngineJson(int callbackId, int callbackKind) throws Exception {
		List<String> calls = awaitEngine(1);
		// The limit of 3 keeps spaces inside the JSON in the last part.
		String[] parts = calls.get(calls.size() - 1).split(" ", 3);
		if (Integer.parseInt(parts[0]) != callbackId || Integer.parseInt(parts[1]) != callbackKind) {
			fail("engine got " + calls);
		}
		return new JSONObject(parts[2]);
	}
}
