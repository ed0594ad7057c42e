/*
 * Implements the Facebook plugin over the Facebook SDK's Session and Request classes. connect
 * opens a session on the UI thread, and sessionCallback carries the waiting action on through
 * doWork once a session opens. Graph requests run asynchronously, through runRequest or through
 * runner objects posted to the main activity. The convert methods turn each response into the
 * engine's JSON with "service", "type", "error_code" 0 or 2003, and the action's data.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.daldavel.peppermint.util.PeppermintUtil;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook social plugin, in the Sina Weibo plugin's style: every request is posted to the main
 * activity's UI thread, and results carry "service", "type" and either data or "error_code" 2003
 * with "error_msg".
 */
public class PeppermintSocialPluginFacebook extends PeppermintSocialPlugin {

	static final String[] PERMISSIONS = { "public_profile", "email", "user_friends" };

	/**
	 * Carries on with the waiting action once the session opens; a cancelled or failed login
	 * answers it instead.
	 */
	final Session.StatusCallback sessionCallback = (session, state, exception) -> {
		// States with no exception and no open session fall through every branch and leave the
		// waiting action pending.
		PeppermintLog.i("sessionCallback state=" + state + " exception=" + exception);
		if (session.isOpened()) {
			doWork();
		} else if (exception instanceof FacebookOperationCanceledException) {
			// A cancelled login answers the waiting action through handleAuthCancel, which builds
			// the same error JSON as handleAuthError.
			handleAuthCancel(exception);
		} else if (exception != null) {
			handleAuthError(exception);
		}
	};

	private Activity activity() {
		return PeppermintSocialManager.getPeppermint().getMainActivity();
	}

	private void runRequest(String graphPath, Bundle parameters, Request.Callback callback) {
		// The active session is read when the request is built; the async task is started on the
		// UI thread.
		Request request = new Request(Session.getActiveSession(), graphPath, parameters, HttpMethod.GET, callback);
		activity().runOnUiThread(new AsyncRequestTaskRunner(this, new RequestAsyncTask(request)));
	}

	@Override
	public void connect() {
		// Opening the session is posted to the UI thread; the login activity's result reaches the
		// session through onActivityResult.
		activity().runOnUiThread(new FacebookSessionOpener(this, activity()));
	}

	@Override
	public void disconnect() {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
	}

	@Override
	public String getServiceName() {
		return "facebook";
	}

	@Override
	public boolean isConnected() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	@Override
	public boolean isSupportedAction(PeppermintSocialActionType action) {
		// Every action is accepted, so the manager always hands Facebook actions to runAction and
		// never answers them with "Unsupported action".
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Forwards the login activity's result to the active session; without one the result is
		// dropped.
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity(), requestCode, resultCode, intent);
		}
	}

	/**
	 * params: "path", the graph path, and "params", the request's parameters.
	 */
	@Override
	public void queryWithParams(JSONObject params, PeppermintCallback callback) {
		// params must be non-null; a missing "path" becomes "" through optString, and a missing
		// "params" object is passed on as null to getBundleFromJObj.
		runRequest(params.optString("path"), PeppermintUtil.getBundleFromJObj(params.optJSONObject("params")),
				new QueryRequestCallback(this, params, callback));
	}

	@Override
	public void requestFriendsWithResponseCallback(PeppermintCallback callback) {
		activity().runOnUiThread(new FriendsRequestRunner(this, callback));
	}

	@Override
	public void requestInvitationListWithResponseCallback(PeppermintCallback callback) {
		activity().runOnUiThread(new InvitableFriendsRequestRunner(this, callback));
	}

	@Override
	public void requestUserMeWithResponseCallback(PeppermintCallback callback) {
		activity().runOnUiThread(new UserMeRequestRunner(this, callback));
	}

	@Override
	public void sendAppInvitationWithParams(JSONObject params, PeppermintCallback callback) {
		activity().runOnUiThread(new SendAppInvitationRunnable(this, activity(), PeppermintUtil.getBundleFromJObj(params), callback));
	}

	@Override
	public void sendAppMessageWithParams(JSONObject params, PeppermintCallback callback) {
		activity().runOnUiThread(new SendAppMessageRunnable(this, activity(), PeppermintUtil.getBundleFromJObj(params), callback));
	}

	/**
	 * The user's ids in the other apps of the same business.
	 */
	@Override
	public void sendBusinessModel(PeppermintCallback callback) {
		// A GET of this graph path with no parameters, answered through BusinessModelCallback.
		runRequest("/me/ids_for_business", null, new BusinessModelCallback(this, callback));
	}

	@Override
	public void shareAppActivityWithParams(JSONObject params, PeppermintCallback callback) {
		activity().runOnUiThread(new FeedDialogRunner(this, params, activity(), callback));
	}

	/**
	 * The shared head of each graph result: no error gives error_code 0, and an error gives 2003
	 * with the error's text.
	 */
	private JSONObject resultJson(PeppermintSocialActionType type, Response response) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("service", getServiceName());
		json.put("type", PeppermintSocialAction.nameFromType(type));
		if (response.getError() == null) {
			json.put("error_code", 0);
		} else {
			json.put("error_code", 2003);
			json.put("error_msg", response.getError().toString());
		}
		return json;
	}

	JSONObject convertUserMeResponse(Response response) {
		JSONObject json = new JSONObject();
		try {
			json = resultJson(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME, response);
			// Only a successful response gets the user fields. Each is JSON null when absent or an
			// empty string, and gender goes through genderCodeFromString, so "female" gives 2,
			// "unknown" gives 0 and a missing gender gives null.
			if (response.getError() == null) {
				JSONObject user = response.getGraphObject().getInnerJSONObject();
				json.put("uid", user.has("id") ? user.get("id") : JSONObject.NULL);
				json.put("username", user.has("name") ? pepperStringOrNull(user.get("name")) : JSONObject.NULL);
				json.put("email", user.has("email") ? pepperStringOrNull(user.get("email")) : JSONObject.NULL);
				json.put("gender", user.has("gender") ? genderCodeFromString(user.getString("gender")) : JSONObject.NULL);
				json.put("birthday", user.has("birthday") ? pepperStringOrNull(user.get("birthday")) : JSONObject.NULL);
				json.put("language", user.has("locale") ? pepperStringOrNull(user.get("locale")) : JSONObject.NULL);
			}
		} catch (JSONException e) {
			// On a JSON failure the object is returned as far as it was filled.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * "friends": the ids of the people in the response's "data"; null on failure.
	 */
	JSONObject convertFriendsResponse(Response response) {
		JSONObject json = new JSONObject();
		try {
			json = resultJson(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS, response);
			JSONArray friends = null;
			// Example: data [{"id":"1"},{"id":"2"}] gives friends ["1","2"]; an empty data array
			// gives an empty list, and an error response gives friends null.
			if (response.getError() == null) {
				friends = new JSONArray();
				JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
				for (int i = 0; i < data.length(); ++i) {
					friends.put(data.getJSONObject(i).getString("id"));
				}
			}
			json.put("friends", friends == null ? JSONObject.NULL : friends);
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing "data" array or "id" lands here and turns the result into error_code 2003
			// with friends null, even after error_code 0 was set.
			try {
				json.put("error_code", 2003);
				json.put("error_msg", e.toString());
				json.put("friends", JSONObject.NULL);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * "users": uid, name, picture and country (null) of each person in the response's "data".
	 */
	JSONObject convertInvitableFriendsResponse(Response response) {
		JSONObject json = new JSONObject();
		try {
			json = resultJson(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_INVITATION_LIST, response);
			// On an error response no "users" key is written, whereas the friends result carries
			// friends null.
			if (response.getError() == null) {
				JSONArray users = new JSONArray();
				JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
				for (int i = 0; i < data.length(); ++i) {
					JSONObject person = data.getJSONObject(i);
					JSONObject user = new JSONObject();
					user.put("uid", person.getString("id"));
					user.put("name", person.optString("name"));
					JSONObject picture = person.optJSONObject("picture");
					// The picture is the URL under picture.data.url; a person with no picture
					// object gets null, and a missing name becomes "" through optString.
					user.put("picture", picture == null ? JSONObject.NULL : picture.getJSONObject("data").getString("url"));
					user.put("country", JSONObject.NULL);
					users.put(user);
				}
				json.put("users", users);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed data overrides error_code with 2003; users built before the failure are
			// not written.
			try {
				json.put("error_code", 2003);
				json.put("error_msg", e.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return json;
	}

	JSONObject convertFeedDialogResult(boolean bResult, Bundle values, FacebookException error) {
		JSONObject json = new JSONObject();
		try {
			json.put("service", getServiceName());
			json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY));
			// Success is reported as result true; otherwise the error's text is given, or "Nothing
			// was posted." when there is no error.
			if (bResult) {
				json.put("error_code", 0);
				json.put("result", true);
			} else {
				json.put("error_code", 2003);
				json.put("error_msg", error != null ? error.toString() : "Nothing was posted.");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
