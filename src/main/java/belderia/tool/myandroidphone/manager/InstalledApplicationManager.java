package belderia.tool.myandroidphone.manager;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

import belderia.tool.myandroidphone.application.MyAndroidApplication;

/**
 * Reads the installed applications from the PackageManager.
 */
public class InstalledApplicationManager {

	/**
	 * Returns the launcher activities of the installed applications, one per launchable app
	 * entry.
	 */
	public static ArrayList<ResolveInfo> getInstalledApplications() {
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		return new ArrayList<ResolveInfo>(MyAndroidApplication.getAppContext().getPackageManager()
				.queryIntentActivities(launcherIntent, 0));
	}
}
