package com.daldavel.peppermint;

/**
 * The Peppermint server's address, a setting: the system property "peppermint.server" sets it,
 * and so may the host before the first request. Requests and dialog pages go to
 * PEPPERMINT_SERVER_URL followed by their sub-path; the shared cookies are kept under
 * PEPPERMINT_COOKIE_URL.
 */
public class PeppermintURL {
	/**
	 * Sub-paths are appended directly, so this value must end with "/".
	 */
	public static String PEPPERMINT_SERVER_URL = System.getProperty("peppermint.server", "http://localhost:8080/");
	/**
	 * Copied when the class loads, so a later change to the server URL does not change this one.
	 */
	public static String PEPPERMINT_COOKIE_URL = PEPPERMINT_SERVER_URL;
}
