/*
 * Stand-in for the Facebook Android SDK 3.x: only the members this project calls. Nothing leaves
 * the machine: where the SDK would ask Facebook, the request is kept for a test or a try to answer.
 */
package com.facebook;

import com.facebook.model.GraphObject;

/**
 * A Graph request's answer: its object, or its error.
 */
public class Response {
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	public Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
