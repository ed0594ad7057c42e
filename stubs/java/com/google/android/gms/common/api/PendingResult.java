/*
 * Stand-in for Google Play services (Plus and Games APIs), which no registry serves and which
 * needs the Play services app: only the members this project calls. Nothing leaves the machine:
 * connections and pending results are kept for a test or a try to answer as Google would.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A call's result still to come: kept in "pending", with what it asked, until answered.
 */
public class PendingResult<R extends Result> {
	public static final List<PendingResult<?>> pending = new ArrayList<>();

	public final String call;
	private ResultCallback<? super R> callback;

	public PendingResult(String call) {
		this.call = call;
		synchronized (pending) {
			pending.add(this);
		}
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		this.callback = callback;
	}

	/**
	 * Answers the call: its callback, if one was set, gets the result.
	 */
	public void answer(R result) {
		// Unlike Google's, a result answered before the callback is set is lost.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
