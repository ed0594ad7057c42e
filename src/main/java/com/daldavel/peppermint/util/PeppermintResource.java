package com.daldavel.peppermint.util;

import android.content.Context;

/**
 * Looks a resource up by its name as written in code, e.g. "R.string.SinaWeiboAppKey"; 0 when
 * the app has no such resource.
 */
public class PeppermintResource {
	public static int getID(Context context, String name) {
		// The name needs at least three dot-separated parts; fewer throws
		// ArrayIndexOutOfBoundsException.
		String[] parts = name.split("\\.");
		// The type is part 1 and the name part 2, so "R.string.X" looks up "X" among strings.
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
