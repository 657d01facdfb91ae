/*
 * Wraps the support-library runtime permission calls: a check that one permission is held, and a
 * request for several at once.
 */
package belderia.tool.myandroidphone.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionManager {

	public static boolean checkPermissionstatus(String permissionName, Context context) {

		// Anything other than PERMISSION_DENIED counts as granted.
		if (ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_DENIED) {
			return false;
		}
		return true;

	}

	public static void handleRequestForPermission(Activity context, String[] permissionsList, int requestCode) {

		requestForPermission(context, requestCode, permissionsList);
	}

	private static void requestForPermission(Activity context, int requestCode, String[] permissionsList) {
		// Returns at once; the user's answer arrives later in the activity's
		// onRequestPermissionsResult, tagged with requestCode.
		ActivityCompat.requestPermissions(context, permissionsList, requestCode);

	}

}
