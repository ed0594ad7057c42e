/*
 * Maps each social action type to the name the engine and the server use, and back again.
 * nameFromType is a switch over the enum. typeFromName finds a type by running nameFromType over
 * every enum value in declaration order, so the two stay in step as long as the switch covers each
 * value.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintConstant;

/**
 * The names the engine and the server know the social actions by.
 */
public class PeppermintSocialAction {
	/**
	 * Any value without its own case falls to default and gets SOCIAL_REQUEST_UNKNOWN.
	 */
	public static String nameFromType(PeppermintSocialActionType type) {
		switch (type) {
		case PEPPERMINT_SOCIAL_ACTION_QUERY:
			return PeppermintConstant.SOCIAL_REQUEST_QUERY;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_USER_ME:
			return PeppermintConstant.SOCIAL_REQUEST_USER_PROFILE;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_FRIENDS:
			return PeppermintConstant.SOCIAL_REQUEST_FRIENDS;
		case PEPPERMINT_SOCIAL_ACTION_REQUEST_INVITATION_LIST:
			return PeppermintConstant.SOCIAL_REQUEST_INVITATION_LIST;
		case PEPPERMINT_SOCIAL_ACTION_SEND_APP_MESSAGE:
			return PeppermintConstant.SOCIAL_REQUEST_SEND_APP_MESSAGE;
		case PEPPERMINT_SOCIAL_ACTION_SEND_APP_INVITATION:
			return PeppermintConstant.SOCIAL_REQUEST_SEND_APP_INVITATION;
		case PEPPERMINT_SOCIAL_ACTION_SHARE_APP_ACTIVITY:
			return PeppermintConstant.SOCIAL_REQUEST_SHARE_APP_ACTIVITY;
		case PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL:
			return PeppermintConstant.SOCIAL_REQUEST_BUSINESS_MODEL;
		default:
			return PeppermintConstant.SOCIAL_REQUEST_UNKNOWN;
		}
	}

	/**
	 * The action a name stands for; null for an unknown name.
	 */
	public static PeppermintSocialActionType typeFromName(String name) {
		// A linear scan: a null or unmatched name never equals a mapped name, so the loop ends and
		// null comes back, which runAction treats as an unsupported action.
		for (PeppermintSocialActionType type : PeppermintSocialActionType.values()) {
			if (nameFromType(type).equals(name)) {
				return type;
			}
		}
		return null;
	}
}
