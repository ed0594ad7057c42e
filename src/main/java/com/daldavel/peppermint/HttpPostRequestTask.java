/*
 * Performs one blocking HTTP POST of a JSON body to request.fullUrl and reports the outcome to a
 * callback as a JSONObject. Before sending, it copies the cookies that the WebView CookieManager
 * holds for the Peppermint cookie URL into the client's cookie store and Cookie header. After the
 * reply, it writes each Set-Cookie header back into CookieManager and syncs, so the WebView and
 * this client share one session. The body is stored in request.responseText and then parsed. A
 * timeout or other failure during the exchange yields an error object with type, error_code 2000
 * and error_msg.
 */
package com.daldavel.peppermint;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.daldavel.peppermint.util.PeppermintLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.impl.cookie.CookieSpecBase;
import org.json.JSONException;
import org.json.JSONObject;

class HttpPostRequestTask implements Runnable {
	final PeppermintRequest request;

	private final JSONObject body;
	private final PeppermintCallback callback;

	HttpPostRequestTask(PeppermintRequest request, JSONObject body, PeppermintCallback callback) {
		this.request = request;
		this.body = body;
		this.callback = callback;
	}

	@Override
	public void run() {
		StringEntity entity = null;
		try {
			// A null body is sent as an empty entity rather than the text "null".
			String bodyString = "";
			if (body != null){
				bodyString = body.toString();
			}
			entity = new StringEntity(bodyString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On this failure entity stays null and the POST goes out with no body.
			e.printStackTrace();
		}

		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Turns off Expect: 100-continue, so the body is sent at once without waiting for an
		// interim server reply.
		httpClient.getParams().setParameter("http.protocol.expect-continue", false);
		// Both the connect and read limits are the request timeout, 30000 ms; a read timeout lands
		// in the SocketTimeoutException branch.
		httpClient.getParams().setParameter("http.connection.timeout", PeppermintRequest.timeoutMillis);
		httpClient.getParams().setParameter("http.socket.timeout", PeppermintRequest.timeoutMillis);

		HttpPost httpPost = new HttpPost(request.fullUrl);
		httpPost.setEntity(entity);

		CookieManager cookieManager = CookieManager.getInstance();
		String cookieString = cookieManager.getCookie(PeppermintURL.PEPPERMINT_COOKIE_URL);
		PeppermintLog.i("request cookieString=" + (cookieString == null ? "null" : cookieString));

		if(cookieString != null){
			String[] cookies = cookieString.split(";");
			CookieStore cookieStore = httpClient.getCookieStore();

			for(String cookie : cookies){
				// The split limit of 2 keeps any '=' inside the value, so "a=b=c" gives name "a"
				// and value "b=c"; an entry without '=', such as "flag", gets an empty value.
				String[] nameAndValue = cookie.split("=", 2);
				BasicClientCookie basicClientCookie = new BasicClientCookie(nameAndValue[0], nameAndValue.length > 1 ? nameAndValue[1] : "");
				cookieStore.addCookie(basicClientCookie);
			}

			httpClient.setCookieStore(cookieStore);

			CookieSpecBase cookieSpecBrowser = new BrowserCompatSpec();
			List<Header> headers = cookieSpecBrowser.formatCookies(httpClient.getCookieStore().getCookies());
			// The browser-compatible spec formats all stored cookies into one Cookie header, which
			// is the first list entry.
			httpPost.setHeader(headers.get(0));
		}

		// Sends the device locale as language-country, for example "en-US"; a locale with no
		// country gives "en-".
		httpPost.setHeader("Accept-Language",Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());

		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);

			String cookieValue = null;
			Header[] headers = httpResponse.getHeaders("Set-Cookie");

			CookieManager manager = CookieManager.getInstance();
			// Each stored value is read back by getCookie on the next request, which keeps the
			// session cookie going.
			for (int i=0; i<headers.length; i++) {
				cookieValue = headers[i].getValue();
				manager.setCookie(PeppermintURL.PEPPERMINT_COOKIE_URL, cookieValue);
				PeppermintLog.i("request Server sent cookieValue : " + cookieValue);
			}

			// CookieSyncManager.getInstance throws IllegalStateException unless createInstance was
			// called earlier; that exception would land in the general branch as "Server Error".
			CookieSyncManager.getInstance().sync();

			HttpEntity resEntity = httpResponse.getEntity();

			BufferedReader br = new BufferedReader(new InputStreamReader(resEntity.getContent()));
			StringBuffer stringBuffer = new StringBuffer();

			try {
				String line = null;
				// readLine drops line breaks, so a multi-line body is joined without separators;
				// JSON still parses because newlines only occur as whitespace between tokens.
				while ((line = br.readLine()) != null) {
					stringBuffer.append(line);
				}
			} finally {
				br.close();
			}
			
			request.responseText = stringBuffer.toString(); 
			
			PeppermintLog.i("response="+request.responseText);

			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(request.responseText);
			} catch (JSONException e) {
				// Any body that is not a JSON object, such as an empty body or a JSON array,
				// reaches the callback as an empty object.
				jsonObj = new JSONObject();
			}

			callback.run(jsonObj);
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			
			// 응답을 못받았을때...
			JSONObject jsonObj = new JSONObject();
			try {
				// 일단 기본형식은 타입과, 에러코드, 스트링만 가지는 json object 형태임.
				jsonObj.put("type", request.subPath);
				jsonObj.put("error_code", 2000);
				jsonObj.put("error_msg", "Connection Timeout");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			callback.run(jsonObj);
		} catch (Exception e) {
			e.printStackTrace();
			
			// 응답을 Exception 던졌을 때...
			JSONObject jsonObj = new JSONObject();
			try {
				// 일단 기본형식은 타입과, 에러코드, 스트링만 가지는 json object 형태임.
				jsonObj.put("type", request.subPath);
				jsonObj.put("error_code", 2000);
				jsonObj.put("error_msg", "Server Error");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			callback.run(jsonObj);
		}
	}
}
