package com.daldavel.peppermint;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldavel.peppermint.socialextension.PeppermintSocialManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A full-screen dialog showing the server's page for a dialog type. The page talks back through
 * the "Peppermint" JavaScript interface (DialogOwner), and a link in another scheme than http
 * opens the app that handles it.
 */
public class PeppermintDialog extends Dialog {
	static final String JAVASCRIPT_INTERFACE = "Peppermint";

	final Peppermint pepper;
	final Context context;
	String message;

	private final PeppermintCallback callback;
	final WebView webView;

	PeppermintDialog(Peppermint pepper, Context context, String type, boolean haveSecondTid,
			PeppermintCallback callback, final PeppermintDialogCallback dismissCallback) {
		// The fullscreen theme without a title bar lets the page fill the screen.
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.pepper = pepper;
		this.context = context;
		this.callback = callback;

		webView = new WebView(context);
		// JavaScript must stay on, or the page cannot call DialogOwner.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebConsoleClient(this));
		webView.setWebViewClient(new AppLinkClient());
		// The page reaches DialogOwner through the JavaScript global named "Peppermint".
		webView.addJavascriptInterface(new DialogOwner(this), JAVASCRIPT_INTERFACE);
		setContentView(webView);

		// 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; the listener sets it again whenever the bars return.
		getWindow().getDecorView().setSystemUiVisibility(4);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new DialogSystemUiVisibilityListener(this));
		// This runs on every dismiss, including the one close() posts.
		setOnDismissListener(d -> dismissCallback.dismiss());

		// The server URL must end in "/": type "shop" with haveSecondTid true gives
		// <server><JSON_KEY_DIALOG>/shop?haveSecondTid=true.
		webView.loadUrl(PeppermintURL.PEPPERMINT_SERVER_URL + PeppermintConstant.JSON_KEY_DIALOG + "/" + type
				+ "?haveSecondTid=" + haveSecondTid);
	}

	void receiveSocialFriends(JSONObject json) {
		callPage("receiveSocialFriends", json);
	}

	void receiveSocialUserProfile(JSONObject json) {
		callPage("receiveSocialUserProfile", json);
	}

	private void callPage(String function, JSONObject json) {
		// The JSON text becomes the call's argument, so the page function receives an object, as
		// in f({"a":1}).
		final String script = "javascript:" + function + "(" + json + ")";
		// loadUrl must run on the UI thread, and callers may be on other threads.
		pepper.getMainActivity().runOnUiThread(() -> webView.loadUrl(script));
	}

	private class AppLinkClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The "http" prefix also matches https, so web links stay in the view and any other
			// scheme leaves it.
			if (url.startsWith("http")) {
				return false;
			}
			if (!view(url)) {
				new ApplicationNotExistToast(PeppermintDialog.this).run();
			}
			// Returns true even when no app opened the link, so the WebView never tries to load a
			// scheme it cannot show.
			return true;
		}
	}

	/**
	 * Opens uri in the app that handles it; false when no app does.
	 */
	private boolean view(String uri) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * The page's side of the dialog. Its methods run on the WebView's JavaScript thread, so what
	 * touches the UI is posted to the main activity.
	 */
	class DialogOwner {
		final PeppermintDialog dialog;

		DialogOwner(PeppermintDialog dialog) {
			this.dialog = dialog;
		}

		private void post(Runnable task) {
			dialog.pepper.getMainActivity().runOnUiThread(task);
		}

		@JavascriptInterface
		public void openApp(String packageName) {
			// Null when the package has no launchable activity, for example when it is not
			// installed.
			Intent intent = dialog.context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent == null) {
				post(new ApplicationNotExistOwnerToast(this));
			} else {
				dialog.context.startActivity(intent);
			}
		}

		@JavascriptInterface
		public void openBrowser(String url) {
			if (!dialog.view(url)) {
				post(new BrowserNotExistToast(dialog));
			}
		}

		@JavascriptInterface
		public void openStore(String packageName) {
			if (!dialog.view("market://details?id=" + packageName)) {
				post(new GooglePlayNotExistToast(this));
			}
		}

		@JavascriptInterface
		public void showMessage(String message) {
			// The toast reads the text from the dialog's field, so the text is stored before the
			// toast is posted.
			dialog.message = message;
			post(new DialogMessageToast(dialog));
		}

		@JavascriptInterface
		public void showError(String errorText) {
			post(new ErrorToast(this, errorText));
		}

		@JavascriptInterface
		public void requestSocialFriends(final String service) {
			// Posted so that plugins showing login or error dialogs start on the UI thread.
			post(() -> PeppermintSocialManager.runAction(service, PeppermintConstant.SOCIAL_REQUEST_FRIENDS, null,
					new SocialFriendsCallback(dialog)));
		}

		@JavascriptInterface
		public void requestSocialUserProfile(final String service) {
			post(() -> PeppermintSocialManager.runAction(service, PeppermintConstant.SOCIAL_REQUEST_USER_PROFILE, null,
					new SocialProfileCallback(dialog)));
		}

		/**
		 * Hands the page's result (JSON text) to the dialog's callback and closes the dialog.
		 */
		@JavascriptInterface
		public void close(String result) {
			JSONObject json;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				// Text that is not JSON is answered with an empty object, so the callback always
				// runs.
				json = new JSONObject();
			}
			// The callback runs on the JavaScript thread, before the dismiss that is posted next.
			dialog.callback.run(json);
			post(dialog::dismiss);
		}
	}
}
