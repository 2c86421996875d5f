/*
 * Stand-in for ContextCompat of the Android support library, which no registry here serves:
 * only the call the app makes, handed on to the framework's own permission check of API 23.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	/**
	 * Needs API 23, unlike the library.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
