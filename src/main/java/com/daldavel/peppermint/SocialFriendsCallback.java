/*
 * Forwards a friends-list JSON result to the dialog's receiveSocialFriends handler.
 */
package com.daldavel.peppermint;

import org.json.JSONObject;

class SocialFriendsCallback implements PeppermintCallback {

	SocialFriendsCallback(PeppermintDialog dialog){
		this.dialog = dialog;  
	}

	@Override
	public void run(JSONObject json){
		dialog.receiveSocialFriends(json); 
	}

	final PeppermintDialog dialog;
}
