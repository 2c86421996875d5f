/*
 * Stand-in for ActivityCompat of the Android support library, which no registry here serves:
 * only the calls the app makes, handed on to the framework's own permission calls of API 23.
 */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

	/**
	 * Unlike the library, no fallback below API 23.
	 */
	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
