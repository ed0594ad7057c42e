/*
 * Turns the result of a Google+ people load into JSON and passes it to the caller's callback.
 * onResult casts the generic result to a people-load result and hands it to handleFriendsResult,
 * which asks the plugin to build the JSON from the result status and the person buffer.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.PersonBuffer;

import org.json.JSONObject;

class FriendsLoadCallback implements ResultCallback {
	private final PeppermintCallback callback;
	final PeppermintSocialPluginGooglePlus plugin;

	FriendsLoadCallback(PeppermintSocialPluginGooglePlus plugin, PeppermintCallback callback) {
		this.plugin = plugin;
		this.callback = callback;
	}

    public void handleFriendsResult(People.LoadPeopleResult peopleData) {
		// With no callback, nothing is built or logged, and the person buffer is never read.
		if (callback != null) {
			PersonBuffer personBuffer = peopleData.getPersonBuffer();
	        JSONObject json = this.plugin.friendsJsonForPlugin(peopleData.getStatus(), personBuffer);
			PeppermintLog.i("requestFriendsWithResponseCallback json=" + json );
			callback.run(json);
	 	}
	}

	@Override
	public void onResult(Result peopleData) {
		handleFriendsResult((People.LoadPeopleResult)peopleData);
	}

}
