/*
 * Holds the package's shared constants: integer request codes, the "social/..." request paths, and
 * the key names used when reading or building JSON objects. Nothing here is computed. Each value
 * is a literal that other code compares against or puts into a payload, so changing a value
 * changes what is matched or sent, while renaming only moves the symbol.
 */
package com.daldavel.peppermint;

public class PeppermintConstant {
	
	/* local request code */	
	static public final int REQUEST_CODE_SHARE_APP_ACTIVITY = 9100;
	/**
	 * The request codes are all distinct, from 9000 up to 15336995. Code that dispatches on them
	 * can tell each one apart, and any new code has to avoid every value listed here, including
	 * the hex one further down.
	 */
	static public final int REQUEST_CODE_PLAY_SERVICE_ERR = 9001;
	static public final int REQUEST_CODE_PLAY_GAME_SERVICE_ERR = 19000;
	static public final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 19002;
	static public final int REQUEST_CODE_REAUTH_ACTIVITY = 15336995;
	static public final int REQUEST_CODE_PICK_ACCOUNT = 19500;
	static public final int REQUEST_CODE_RESOLVE_ERR = 9000 ;
	

	/**
	 * The album, camera and crop codes sit outside the 9000 to 19501 band used by the service,
	 * account and auth codes above.
	 */
	static public final int REQUEST_CODE_PICK_FROM_ALBUM = 10596354;
	static public final int REQUEST_CODE_PICK_FROM_CAMERA = 827393;

	static public final int REQUEST_CODE_RECOVER_PLAY_SERVICE_ERROR = 9002 ;

	static public final int REQUEST_CODE_PICK_ACCOUNT_RECOVER_FROM_AUTH_ERROR = 19501;

	static public final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 19001;
	
	/**
	 * Written in hex, unlike the rest, but it still has to stay distinct from the decimal codes.
	 */
	static public final int REQUEST_CODE_SINA_DEFAULT_AUTH_ACTIVITY = 0x80CD;
	static public final int REQUEST_CODE_CROP_FROM_CAMERA = 827395;
	
	/* Social network's request api */
	static public final String SOCIAL_REQUEST_QUERY					= "social/query";
	/**
	 * Each path is a full string with the "social/" prefix. Compare whole values, which works
	 * because none of these paths is a prefix of another.
	 */
	static public final String SOCIAL_REQUEST_USER_PROFILE 			= "social/request_user_profile";
	static public final String SOCIAL_REQUEST_FRIENDS				= "social/request_friends";
	static public final String SOCIAL_REQUEST_SEND_APP_MESSAGE 		= "social/send_app_message";
	static public final String SOCIAL_REQUEST_SEND_APP_INVITATION 	= "social/send_app_invitation";
	static public final String SOCIAL_REQUEST_SHARE_APP_ACTIVITY 	= "social/share_app_activity";
	static public final String SOCIAL_REQUEST_UNKNOWN				= "social/unknown";
	static public final String SOCIAL_REQUEST_BUSINESS_MODEL 		= "social/business_model";
	static public final String SOCIAL_REQUEST_INVITATION_LIST 		= "social/request_invitation_list";
		
	/**
	 * Keys are matched exactly and case-sensitively, and their spelling styles are mixed (snake
	 * case, camel case such as "didLogout", and "ActionKeyType"). Each one must be written as it
	 * appears here, not normalised.
	 */
	static public final String JSON_KEY_DID						= "did";
	static public final String JSON_KEY_DIALOG					= "dialog";
	static public final String JSON_KEY_SERVICE					= "service";
	static public final String JSON_KEY_AUTH					= "auth";
	static public final String JSON_KEY_TYPE					= "type";
	static public final String JSON_KEY_BIRTHDAY				= "birthday";
	static public final String JSON_KEY_NAME					= "name";
	static public final String JSON_KEY_ID						= "id";
	static public final String JSON_KEY_USERNAME				= "username";
	static public final String JSON_KEY_EMAIL					= "email";
	static public final String JSON_KEY_SECOND_EMAIL			= "second_email";
	static public final String JSON_KEY_PICTURE					= "picture";
	static public final String JSON_KEY_BIO						= "bio";
	static public final String JSON_KEY_GENDER					= "gender";
	static public final String JSON_KEY_COUNTRY					= "country";
	static public final String JSON_KEY_LANGUAGE				= "language";
	static public final String JSON_KEY_AUTH_BY					= "auth_by";
	static public final String JSON_KEY_PARAMS					= "params";
	static public final String JSON_KEY_DID_LOGOUT				= "didLogout";
	static public final String JSON_KEY_LOGOUT					= "logout";
	static public final String JSON_KEY_FRIENDS					= "friends";
	static public final String JSON_KEY_ERROR_CODE				= "error_code";
	static public final String JSON_KEY_ERROR_MSG				= "error_msg";
	static public final String JSON_KEY_RESULT					= "result";
	static public final String JSON_KEY_DATA					= "data";
	static public final String JSON_KEY_ACTION_KEY_TYPE			= "ActionKeyType";
	static public final String JSON_KEY_ACTION_KEY_VALUE		= "ActionKeyValue";
	static public final String JSON_KEY_APP_ID					= "appid";
	static public final String JSON_KEY_UID						= "uid";
	static public final String JSON_KEY_PLAYERID				= "playerid";
	static public final String JSON_KEY_PLAYER_NAME				= "playername";
	static public final String JSON_KEY_SESSION_KEY				= "sessionkey";
	static public final String JSON_KEY_BODY					= "body";
	static public final String JSON_KEY_LAST_ACCOUNT			= "lastAccount";		
	static public final String JSON_KEY_PGS_ACCOUNT				= "pgsAccount";
	static public final String JSON_KEY_RETRY_PGS				= "retryPGS";
	static public final String JSON_KEY_SCREEN_NAME				= "screen_name";
	static public final String JSON_KEY_URL						= "url";
	static public final String JSON_KEY_LOGOUT_HISTORY			= "logoutHistory";
	static public final String JSON_KEY_USE_PGS					= "use_pgs";
	static public final String JSON_KEY_MAX_RETRY_PGS			= "maxretrypgs";
	static public final String JSON_KEY_DOWNLOAD_URL			= "downloadurl";
	static public final String JSON_KEY_TOKEN					= "token";
	static public final String JSON_KEY_REDIRECT_URI			= "redirect_uri";
	static public final String JSON_KEY_SERVER_TOAST			= "servertoast";
	static public final String JSON_KEY_USERS					= "users";
	/**
	 * Unlike the other keys, these two hold slash-separated values in the same shape as the social
	 * request paths.
	 */
	static public final String JSON_KEY_GUEST_BIND				= "guest/bind";
	static public final String JSON_KEY_GUEST_ACQUIRE_UID		= "guest/acquire_uid";
	
	static public final String JSON_KEY_RECEIVERS = "receivers";
	
	
}
