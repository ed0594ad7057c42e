/*
 * Stand-in for Google Play services (Plus and Games APIs), which no registry serves and which
 * needs the Play services app: only the members this project calls. Nothing leaves the machine:
 * connections and pending results are kept for a test or a try to answer as Google would.
 */
package com.google.android.gms.common.api;

public final class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
