/*
 * Forwards a user-profile JSON result to the dialog's receiveSocialUserProfile handler.
 */
package com.daldavel.peppermint;

import org.json.JSONObject;

class SocialProfileCallback implements PeppermintCallback {

	SocialProfileCallback(PeppermintDialog dialog){
		this.dialog = dialog;  
	}

	@Override
	public void run(JSONObject json){
		this.dialog.receiveSocialUserProfile(json); 
	}

	final PeppermintDialog dialog;
}
