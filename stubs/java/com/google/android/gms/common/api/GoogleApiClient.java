/*
 * Stand-in for Google Play services (Plus and Games APIs), which no registry serves and which
 * needs the Play services app: only the members this project calls. Nothing leaves the machine:
 * connections and pending results are kept for a test or a try to answer as Google would.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to Play services. connect() only counts the attempt: a test or a try answers it
 * with deliverConnected (the signed-in player) or deliverConnectionFailed.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client;

		public Builder(Context context) {
			client = new GoogleApiClient();
		}

		/**
		 * The API is ignored here. Play services connects only the APIs that were added.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
	private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
	private Player player;
	public int connectCount;

	public void connect() {
		connectCount++;
	}

	public void disconnect() {
		player = null;
	}

	public boolean isConnected() {
		return player != null;
	}

	public Player getConnectedPlayer() {
		return player;
	}

	public void deliverConnected(Player signedIn) {
		player = signedIn;
		for (ConnectionCallbacks callback : callbacks) {
			callback.onConnected(null);
		}
	}

	public void deliverConnectionFailed(ConnectionResult result) {
		for (OnConnectionFailedListener listener : failedListeners) {
			listener.onConnectionFailed(result);
		}
	}
}
