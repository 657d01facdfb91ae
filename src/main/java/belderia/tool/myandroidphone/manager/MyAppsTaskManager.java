/*
 * Turns the ResolveInfo entries from InstalledApplicationManager into InstalledApplicationInfo
 * records with label, install time and system flag. It sorts them by name or install date, filters
 * them by name, and wraps them as row lists, optionally with a null ad slot. getInstalledApp sorts
 * newest first and counts recent installs, then posts a notification for the shortest window that
 * has any. All Android access goes through the application context from MyAndroidApplication.
 */
package belderia.tool.myandroidphone.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belderia.tool.myandroidphone.R;
import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.listeners.RowItemInterface;
import belderia.tool.myandroidphone.model.InstalledApplicationInfo;
import belderia.tool.myandroidphone.util.AppInstallationDateComparator;
import belderia.tool.myandroidphone.util.AppNameComparator;
import belderia.tool.myandroidphone.util.AppUtil;
import belderia.tool.myandroidphone.util.MyAppsSortFieldEnum;
import belderia.tool.myandroidphone.util.SortDirectionEnum;

public class MyAppsTaskManager {

	/**
	 * Filter InstalledApplicationInfo List by string word and return by matched
	 *
	 * @param installedAppList
	 * @param filterWord
	 * @return
	 */
	public static List<InstalledApplicationInfo> filterAppList(List<InstalledApplicationInfo> installedAppList, String filterWord) {
		// Null input yields an empty list, never null.
		List<InstalledApplicationInfo> filteredList = new ArrayList<InstalledApplicationInfo>();

		if (installedAppList != null && filterWord != null) {
			// Both sides are lowercased with the same locale, so the match is a case-insensitive
			// substring test; for example "edit" matches "Photo Editor". An empty filter word
			// matches every app with a name.
			filterWord = filterWord.toLowerCase(AppUtil.getApplicationLocale());

			for (InstalledApplicationInfo installedAppInfo : installedAppList) {
				String applicationName = installedAppInfo.getApplicationName();

				if (applicationName != null && applicationName.toLowerCase(AppUtil.getApplicationLocale()).contains(filterWord)) {
					filteredList.add(installedAppInfo);
				}
			}
		}

		return filteredList;
	}

	/**
	 * Counts apps installed at or after the given time, assuming the list is already sorted newest
	 * first. With dates [10, 8, 3] and threshold 5, the loop counts 10 and 8, then stops at 3 and
	 * returns 2.
	 */
	private static int getAppCount(List<InstalledApplicationInfo> appList, Long dateBeforeWhichAppsInstalled) {
		int count = 0;

		for (InstalledApplicationInfo app : appList) {
			if (app.getInstallationDate() >= dateBeforeWhichAppsInstalled)
				count++;
			else
				break; // Stop at the first older app
		}

		return count;
	}

	/**
	 * Returns the package's first install time in milliseconds since the epoch, or 0 when the
	 * package is no longer installed.
	 */
	private static long getAppInstallationDateInMilliseconds(ResolveInfo resolveInfo, PackageManager packageManager) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null ? packageInfo.firstInstallTime : 0;
	}

	public static void getInstalledApp() {
		Context context = MyAndroidApplication.getAppContext();
		List<InstalledApplicationInfo> myAppsList = getInstalledApplications();
		sortAppList(MyAppsSortFieldEnum.INSTALLATION_DATE, SortDirectionEnum.DESCENDING, myAppsList);

		// The windows are tried from shortest to longest, and only the first non-empty one
		// produces a notification; if no app falls within three months, nothing is posted. The
		// assignment inside each condition keeps the count of the window that matched.
		int appCount = 0;
		// App installed in given days
		if ((appCount = getAppCount(myAppsList, AppConstants.DATE_BEFORE_7DAYS)) < 1) {
			// Check for last month
			if ((appCount = getAppCount(myAppsList, AppConstants.DATE_BEFORE_1MONTH)) < 1) {
				// Check for last 3 months
				if ((appCount = getAppCount(myAppsList, AppConstants.DATE_BEFORE_3MONTHS)) >= 1) {
					MyNotificationManager.handleAppInstalledNotification(appCount, context.getString(R.string.last_3moths));

				}
			} else {
				// For last month
				MyNotificationManager.handleAppInstalledNotification(appCount, context.getString(R.string.last_month));

			}
		} else {
			// For 7 days
			MyNotificationManager.handleAppInstalledNotification(appCount, context.getString(R.string.last_7days));
		}
	}

	private static ArrayList<InstalledApplicationInfo> getInstalledApplications() {
		ArrayList<ResolveInfo> installedApplicationList = InstalledApplicationManager.getInstalledApplications();
		ArrayList<InstalledApplicationInfo> installedApplicationInfoArrayList = new ArrayList<>();
		PackageManager packageManager = MyAndroidApplication.getAppContext().getPackageManager();

		// Each entry costs separate PackageManager lookups for the label and the install time. A
		// package that has disappeared gets date 0, so it sorts as the oldest.
		for (ResolveInfo resolveInfo : installedApplicationList) {
			String visibleAppName = getVisibleAppName(resolveInfo, packageManager);
			long appInstallationDateInMilliseconds = getAppInstallationDateInMilliseconds(resolveInfo, packageManager);
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			boolean isSystemApp = isSystemApp(activityInfo);

			InstalledApplicationInfo installedApplicationInfo = new InstalledApplicationInfo();
			installedApplicationInfo.setAppPackageName(activityInfo.packageName);
			installedApplicationInfo.setAppMainActivityClassName(activityInfo.name);
			installedApplicationInfo.setApplicationName(visibleAppName);
			installedApplicationInfo.setInstallationDate(appInstallationDateInMilliseconds);
			installedApplicationInfo.setSystemApp(isSystemApp);
			installedApplicationInfo.setResolveInfo(resolveInfo);

			installedApplicationInfoArrayList.add(installedApplicationInfo);
		}

		return installedApplicationInfoArrayList;
	}

	/**
	 * Builds a fresh list on every call and sorts it in place before returning it.
	 */
	public static ArrayList<InstalledApplicationInfo> getInstalledApplications(MyAppsSortFieldEnum sortFieldEnum,
			SortDirectionEnum sortDirectionEnum) {
		ArrayList<InstalledApplicationInfo> arrayList = getInstalledApplications();
		sortAppList(sortFieldEnum, sortDirectionEnum, arrayList);

		return arrayList;
	}

	private static String getVisibleAppName(ResolveInfo resolveInfo, PackageManager packageManager) {
		String visibleAppName = null;

		// Get App Name
		ActivityInfo activityInfo = resolveInfo.activityInfo;
		// Label lookup order is the activity's label, then the ResolveInfo's label, then an empty
		// string, so the result is never null.
		if (activityInfo != null) {
			CharSequence labelCs = activityInfo.loadLabel(packageManager);
			if (labelCs != null) {
				visibleAppName = labelCs.toString();
			}
		}

		if (visibleAppName == null) {
			CharSequence labelCs = resolveInfo.loadLabel(packageManager);
			if (labelCs != null) {
				visibleAppName = labelCs.toString();
			}
		}

		if (visibleAppName == null) {
			visibleAppName = "";
		}

		return visibleAppName;
	}

	private static boolean isSystemApp(ActivityInfo activityInfo) {
		boolean isSystem = false;
		// Checks the FLAG_SYSTEM bit of the owning application's flags.
		if ((activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
			isSystem = true;
		}

		return isSystem;
	}

	/**
	 * Returns null for null input. Otherwise it copies the apps and inserts one null row right
	 * after the third app as an ad placeholder; for example, five apps become [a1, a2, a3, null,
	 * a4, a5]. Lists shorter than three get no placeholder, and consumers must accept null rows.
	 */
	public static List<RowItemInterface> prepareInstalledAppsInfoListWithNativeAds(List<InstalledApplicationInfo> installedAppsList) {
		List<RowItemInterface> finalList = null;
		if (installedAppsList == null) {
			finalList = null;
		} else {
			finalList = new ArrayList<>();
			int count = 0;

			for (InstalledApplicationInfo installedApplicationInfo : installedAppsList) {
				count++;
				finalList.add(installedApplicationInfo);
				//Native Ads Place
				if (count == 3) {
					finalList.add(null);
				}
			}
		}

		return finalList;
	}

	/**
	 * Same copy without the placeholder row; null input still gives null.
	 */
	public static List<RowItemInterface> prepareInstalledAppsInfoListWithoutNativeAds(List<InstalledApplicationInfo> installedAppsList) {
		List<RowItemInterface> finalList = null;
		if (installedAppsList == null) {
			finalList = null;
		} else {
			finalList = new ArrayList<>();

			for (InstalledApplicationInfo installedApplicationInfo : installedAppsList) {
				finalList.add(installedApplicationInfo);
			}
		}

		return finalList;
	}

	public static void sortAppList(MyAppsSortFieldEnum sortFieldEnum, SortDirectionEnum sortDirectionEnum,
			List<InstalledApplicationInfo> listToSort) {
		// Sorts in place. If any argument is null, or the field is neither enum value handled
		// here, the list is left untouched.
		if (listToSort != null && sortFieldEnum != null && sortDirectionEnum != null) {
			if (sortFieldEnum == MyAppsSortFieldEnum.APPLICATION_NAME) {
				Collections.sort(listToSort, new AppNameComparator(sortDirectionEnum));
			} else if (sortFieldEnum == MyAppsSortFieldEnum.INSTALLATION_DATE) {
				Collections.sort(listToSort, new AppInstallationDateComparator(sortDirectionEnum));
			}
		}
	}
}
