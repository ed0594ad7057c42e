/*
 * Stand-in for the Facebook Android SDK 3.x: only the members this project calls. Nothing leaves
 * the machine: where the SDK would ask Facebook, the request is kept for a test or a try to answer.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * A Facebook login session. openForRead starts Facebook's login activity for a result; the host
 * activity hands the result back through onActivityResult: RESULT_OK with an "access_token" extra
 * opens the session, anything else closes it as cancelled. Each change goes to the open request's
 * status callback.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;
	public static final String LOGIN_ACTIVITY = "com.facebook.LoginActivity";

	private static Session activeSession;

	private final Context context;
	private SessionState state = SessionState.CREATED;
	private OpenRequest openRequest;

	Session(Context context) {
		this.context = context;
	}

	public static class Builder {
		private final Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public Session build() {
			return new Session(context);
		}
	}

	public static class OpenRequest {
		final Activity activity;
		List<String> permissions;
		SessionLoginBehavior loginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;
		StatusCallback callback;

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			this.loginBehavior = loginBehavior;
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public void openForRead(OpenRequest request) {
		openRequest = request;
		state = SessionState.OPENING;
		Intent intent = new Intent().setClassName(context.getPackageName(), LOGIN_ACTIVITY);
		intent.putExtra("permissions", request.permissions.toArray(new String[0]));
		intent.putExtra("loginBehavior", request.loginBehavior.name());
		request.activity.startActivityForResult(intent, DEFAULT_AUTHORIZE_ACTIVITY_CODE);
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || state != SessionState.OPENING) {
			return false;
		}
		Exception exception = null;
		if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
			state = SessionState.OPENED;
		} else {
			exception = new FacebookOperationCanceledException("User canceled log in.");
			state = SessionState.CLOSED_LOGIN_FAILED;
		}
		if (openRequest.callback != null) {
			openRequest.callback.call(this, state, exception);
		}
		return true;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	/**
	 * This only sets the state. Unlike the SDK, it clears no kept token and calls no status
	 * callback.
	 */
	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
