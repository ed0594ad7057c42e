/*
 * Stand-in for Google Play services (Plus and Games APIs), which no registry serves and which
 * needs the Play services app: only the members this project calls. Nothing leaves the machine:
 * connections and pending results are kept for a test or a try to answer as Google would.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Games {
	public static final Api API = new Api("Games.API");

	public static final class Players {
		/**
		 * The player the client is signed in as; null when it is not connected.
		 */
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.getConnectedPlayer();
		}
	}

	public static PendingResult<Status> signOut(GoogleApiClient client) {
		return new PendingResult<>("Games.signOut");
	}
}
