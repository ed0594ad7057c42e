/*
 * Implements the Peppermint social plugin for Sina Weibo. Creating the plugin reads the app key
 * from resources and queues an InitWeiboTask on the main activity's UI thread. Connect, revoke,
 * user-me, friends, invitation list, invitation and status upload are each posted there as a task
 * object that holds this plugin, and the caller returns at once. The *JsonForPlugin builders turn
 * a raw response string and a success flag into Peppermint results tagged with the service name,
 * the action type and usually an error_code of 0 or 2003. The host activity's onActivityResult
 * must be forwarded here so that SSO login can finish.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintURL;
import com.daldavel.peppermint.util.PeppermintLog;
import com.daldavel.peppermint.util.PeppermintResource;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeppermintSocialPluginSinaWeibo extends PeppermintSocialPlugin {
	
	/**
	 * Passed to InitWeiboTask together with the app key when authorization starts.
	 */
	private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	
	/**
	 * Comma-separated Weibo permission names. The field is package-visible and is not read within
	 * this class.
	 */
	static final String SCOPE =
			"email,direct_messages_read,direct_messages_write,"
			+ "invitation_write"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog,";
	
	private static final String API_BASE_URL = "https://api.weibo.com/2/";
	private static final String MOBILE_API_BASE_URL = "https://m.api.weibo.com/2/";

	/**
	 * Cookie string for PEPPERMINT_COOKIE_URL, captured by loadCookies and written back by
	 * syncCookies. It is null when no cookie was stored.
	 */
	private String cookies;
	/**
	 * Package-visible and starts at 0; this class never reads or sets it.
	 */
	long userId = 0;
	
	/**
	 * Returns a plugin whose authorization has only been queued, not finished. Returns null when
	 * the string lookup for SinaWeiboAppKey throws Resources.NotFoundException. The main activity
	 * must already exist, since its resources and UI thread are used.
	 */
	public static PeppermintSocialPlugin plugin() {
		PeppermintSocialPlugin plugin = null;
		Activity activity = PeppermintSocialManager.getPeppermint().getMainActivity();
		try {
			String appKey = activity.getResources().getString(PeppermintResource.getID(activity,"R.string.SinaWeiboAppKey"));
			plugin = new PeppermintSocialPluginSinaWeibo()
					.startAuthorization(appKey, REDIRECT_URL);
		} catch (Resources.NotFoundException e) {
			PeppermintLog.i("plugin NotFoundException occured!");
			plugin=null;
		}
		return plugin;
	}

	/**
	 * Returns this immediately so that plugin() can hand it back; InitWeiboTask runs later on the
	 * UI thread.
	 */
	private PeppermintSocialPlugin startAuthorization(String appKey, String redirectURL) {
		PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new InitWeiboTask(this, appKey, redirectURL));
		return this;
	}
	
	/**
	 * Collects each users[i].idstr into a string array, keeping their order. For example,
	 * {"users":[{"idstr":"1"},{"idstr":"2"}]} gives ["1","2"]. On a parse failure it returns
	 * whatever was collected before the exception, so an unparsable string yields an empty array.
	 */
	private JSONArray parseFriendUids(String result) {
		JSONArray arr = new JSONArray();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray users = json.getJSONArray("users");
			int length = users.length();
			for (int i = 0; i < length; ++i) {
				JSONObject userObj = users.getJSONObject(i);
				String uid = userObj.getString("idstr");
				arr.put(uid);
			}
			PeppermintLog.i("friendUidsFromResult friendsUidArr="+arr.toString(4));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arr;
	}
	
	/**
	 * Maps a Weibo user object to Peppermint's user-me shape. uid comes from idstr, gender goes
	 * through genderCodeFromString and language comes from lang. screen_name, username (from name)
	 * and bio (from description) go through pepperStringOrNull. email, birthday, country and
	 * second_email have no source and are always JSONObject.NULL, as is any absent key.
	 */
	private JSONObject convertUserMe(JSONObject userv1) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", userv1.has("idstr") ? userv1.get("idstr") : JSONObject.NULL);
			json.put("email", JSONObject.NULL);
			json.put("birthday", JSONObject.NULL);
			json.put("gender", userv1.has("gender") ? genderCodeFromString((String) userv1.get("gender")) : JSONObject.NULL);
			json.put("country", JSONObject.NULL);
			json.put("language", userv1.has("lang") ? userv1.get("lang") : JSONObject.NULL);
			json.put("screen_name", userv1.has("screen_name") ? pepperStringOrNull(userv1.get("screen_name")) : JSONObject.NULL);
			json.put("username", userv1.has("name") ? pepperStringOrNull(userv1.get("name")) : JSONObject.NULL);
			json.put("second_email", JSONObject.NULL);
			json.put("bio",userv1.has("description") ? pepperStringOrNull(userv1.get("description")) : JSONObject.NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Precondition: loadCookies must have run first; with no cookies stored then, there is
	 * nothing to put back. Each ";"-separated piece is set on its own, for example "a=1; b=2"
	 * gives "a=1" and " b=2".
	 */
	final void syncCookies() {
		if (cookies == null)
			return;
		CookieManager cookieManager = CookieManager.getInstance();
		String list[] = cookies.split(";");
		for (String cookie : list)
			cookieManager.setCookie(PeppermintURL.PEPPERMINT_COOKIE_URL,cookie);
	}

	/**
	 * Converts each entry of the users array with convertInvitationUser. A parse failure stops the
	 * loop but keeps the users already converted.
	 */
	private JSONArray parseInvitationList(String result) {
		List<JSONObject> invitationList = new ArrayList<JSONObject>();
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray users =obj.getJSONArray("users");
			int length = users.length();
			for (int i = 0; i < length; ++i) {
				JSONObject wbUser = users.getJSONObject(i);
				JSONObject convertedUser = convertInvitationUser(wbUser);
				invitationList.add(convertedUser);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The array is built after the catch, so a partial list, or an empty one, still comes
		// back.
		JSONArray list = new JSONArray(invitationList);
		return list;
	}
	
	/**
	 * Keys are put in the order uid, name, picture, country. A missing idstr, name or
	 * profile_image_url throws inside getString, and the user comes back with only the keys set
	 * before it; for example, a missing name leaves only uid.
	 */
	private JSONObject convertInvitationUser(JSONObject wbUser) {
		JSONObject convertedUser = new JSONObject();
		try {
			convertedUser.put("uid", wbUser.getString("idstr"));
			convertedUser.put("name", wbUser.getString("name"));
			convertedUser.put(  "picture",
					wbUser.getString("profile_image_url"));
			convertedUser.put("country", JSONObject.NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertedUser;
	}

	/**
	 * Takes a snapshot of the cookies stored for PEPPERMINT_COOKIE_URL so that syncCookies can put
	 * them back later.
	 */
	private void loadCookies() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookies = cookieManager.getCookie(PeppermintURL.PEPPERMINT_COOKIE_URL);
	}

	/**
	 * weibo, ssoHandler and accessToken are package-visible and never assigned in this class.
	 * ssoHandler receives activity results, and accessToken decides isConnected and is cleared by
	 * disconnect.
	 */
	Weibo weibo;
	SsoHandler ssoHandler;

	Oauth2AccessToken accessToken;

	/**
	 * Builds the share-app-activity result. Success gives error_code 0 and result true, and msg is
	 * then ignored. Failure gives error_code 2003 with msg as error_msg.
	 */
	protected JSONObject appActivityJsonForPlugin(String msg, boolean bResult) {
		JSONObject responseDict = new JSONObject();
		try {
			responseDict.put("service", this.getServiceName());
			responseDict.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY));
			if(bResult){
				responseDict.put("error_code", 0);
				responseDict.put("result", bResult);
			}
			else{	
				responseDict.put("error_code", 2003);
				responseDict.put("error_msg", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("appActivityJsonForPlugin responseDict="+responseDict);
		return responseDict;
	}

	/**
	 * On success, msg must be JSON with a numeric Recipient_id, which is returned as a string; for
	 * example, {"Recipient_id":123} gives receivers "123". If msg does not parse, the result holds
	 * only service and type. If Recipient_id is missing, error_code 0 is present but receivers is
	 * not.
	 */
	protected JSONObject appMessageJsonForPlugin(String msg, boolean bResult) {
		JSONObject responseDict = new JSONObject();
		try {
			responseDict.put("service", this.getServiceName());
			responseDict.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION));
			if (bResult) {				
				JSONObject msgObj = new JSONObject(msg);
				responseDict.put("error_code", 0);
				responseDict.put("receivers", Long.toString(msgObj.getLong("Recipient_id")));
			} else {
				responseDict.put("error_code", 2003);
				responseDict.put("error_msg", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("appMessageJsonForPlugin responseDict="+responseDict);
		return responseDict;
	}
	
	@Override
	public void connect() {
		loadCookies();
		Activity mainActivity = PeppermintSocialManager.getPeppermint().getMainActivity();
		mainActivity.runOnUiThread(new WeiboAuthRunnable(this));
	}

	@Override
	public void disconnect() {
		accessToken = null;
		Activity activity = PeppermintSocialManager.getPeppermint().getMainActivity();
		// This local shadows the field that was just cleared.
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
		String token = accessToken.getToken();
		if (TextUtils.isEmpty(token)) {
			try {
				int id = PeppermintResource.getID(activity, "R.string.access_token_null");
				Toast.makeText(activity, activity.getResources().getString(id), Toast.LENGTH_LONG).show();
			} catch (Resources.NotFoundException e) {}
		} else {
			PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new RevokeWeiboTokenTask(this, accessToken));
		}
	}

	/**
	 * On success, friends holds the uid strings from parseFriendUids and no error_code is put. On
	 * failure, the result has error_code 2003, error_msg, and friends set to JSONObject.NULL.
	 */
	protected JSONObject friendsJsonForPlugin(String msg, boolean bResult) {
		JSONObject responseDict = new JSONObject();
		try {
			responseDict.put("service", this.getServiceName());
			responseDict.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS));
			if (bResult) {				
				JSONArray friendsList = parseFriendUids(msg);
				responseDict.put("friends", friendsList);
			} else {
				responseDict.put("error_code", 2003);
				responseDict.put("error_msg", msg);
				responseDict.put("friends", JSONObject.NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("responseDict = "+responseDict);
		return responseDict;
	}

	@Override
	public String getServiceName() {
		return "sinaweibo";
	}

	/**
	 * On success, error_code is 0 and users holds parseInvitationList's result, which is empty if
	 * msg does not parse.
	 */
	protected JSONObject invitationListJsonForPlugin(String msg, boolean bResult) {
		JSONObject responseDict = new JSONObject();
		try {
			responseDict.put("service", this.getServiceName());
			responseDict.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_INVITATION_LIST));
			if (bResult) {
				responseDict.put("error_code", 0);
				JSONArray invitationList = parseInvitationList(msg);
				responseDict.put("users", invitationList);
			} else {
				responseDict.put("error_code", 2003);
				responseDict.put("error_msg", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("invitationListJsonForPlugin responseDict="+responseDict);
		return responseDict;
	}

	@Override
	public boolean isConnected() {
		PeppermintLog.i("isConnected");
		if (accessToken != null && accessToken.isSessionValid())
			return true;
		else
			return false;
	}

	@Override
	public boolean isSupportedAction(PeppermintSocialActionType action) {
		switch(action) {
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME:
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS:
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_INVITATION_LIST:
		case PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION:
		case PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Before ssoHandler is set, the result is only logged and otherwise ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		PeppermintLog.i("onActivityResult requestCode="+ requestCode+" resultCode="+resultCode+" data="+intent);
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
	}

	/**
	 * Does nothing, and the callback is never run.
	 */
	@Override
	public void queryWithParams(JSONObject params, PeppermintCallback callback) {
	}

	@Override
	public void requestFriendsWithResponseCallback(PeppermintCallback callback) {
		PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new RequestWeiboFriendsTask(this, callback));
	}
	
	@Override
	public void requestInvitationListWithResponseCallback(PeppermintCallback callback) {
		PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new RequestWeiboInvitationListTask(this, callback));
	}
	
	@Override
	public void requestUserMeWithResponseCallback(PeppermintCallback callback) {
		PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new RequestWeiboUserMeTask(this, callback));
	}

	@Override
	public void sendAppInvitationWithParams(JSONObject params, PeppermintCallback callback) {
		if (params == null) {
			if (callback != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("service", getServiceName());
					json.put("error_code", 2003);
					json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION));
					json.put("error_msg", "Json parameter has invalid format!");
				} catch (JSONException e) {}
				callback.run(json);
			}
		} else {
			PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new InviteRunnable(this, params, callback));
		}
	}

	@Override
	public void sendAppMessageWithParams(JSONObject params, PeppermintCallback callback) {
	}

	@Override
	public void sendBusinessModel(PeppermintCallback callback) {
		// nothing to do
	}

	@Override
	public void shareAppActivityWithParams(JSONObject params,PeppermintCallback callback) {
		PeppermintLog.i("shareAppActivityWithParams jObj=" + (params==null?"null":params.toString()));
		if (params == null) {
			if (callback != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("service", getServiceName());
					json.put("error_code", 2003);
					json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY));
					json.put("error_msg", "Json parameter has invalid format!");
				} catch (JSONException e) {}
				callback.run(json);
			}
		} else {
			PeppermintSocialManager.getPeppermint().getMainActivity().runOnUiThread(new RequestWeiboUploadStatusTask(this, params, callback));
		}
	}

	/**
	 * On success, responseDict is replaced by the convertUserMe result, which carries no
	 * error_code. service and type are added after either branch. A msg that is not JSON jumps to
	 * the catch before those puts, so an empty object is returned.
	 */
	protected JSONObject userMeJsonForPlugin(String msg, boolean bResult) {
		JSONObject responseDict = new JSONObject();
		try {
			if (bResult) {
				JSONObject userv1 = new JSONObject(msg);
				responseDict =  convertUserMe(userv1);
			} else {
				responseDict.put("error_code", 2003);
				responseDict.put("error_msg", msg);
			}
			responseDict.put("service", this.getServiceName());
			responseDict.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeppermintLog.i("userMeJsonForPlugin="+responseDict);
		return responseDict;
	}
}
