/*
 * Stand-in for the Facebook Android SDK 3.x: only the members this project calls. Nothing leaves
 * the machine: where the SDK would ask Facebook, the request is kept for a test or a try to answer.
 */
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A Graph request. Executing it keeps it in "requests"; answering it calls its callback with a
 * Response.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public static final List<Request> requests = new ArrayList<>();

	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	/**
	 * Ignores session and httpMethod, which the SDK uses to send the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.callback = callback;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public Callback getCallback() {
		return callback;
	}

	public RequestAsyncTask executeAsync() {
		RequestAsyncTask task = new RequestAsyncTask(this);
		task.execute();
		return task;
	}
}
