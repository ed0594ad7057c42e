/*
 * Stand-in for the Facebook Android SDK 3.x: only the members this project calls. Nothing leaves
 * the machine: where the SDK would ask Facebook, the request is kept for a test or a try to answer.
 */
package com.facebook;

/**
 * Runs a Graph request: the request is kept for a test or a try to answer.
 */
public class RequestAsyncTask {
	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	public RequestAsyncTask execute() {
		synchronized (Request.requests) {
			Request.requests.add(request);
		}
		return this;
	}
}
