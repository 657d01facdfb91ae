/*
 * Checks how MyAppsTaskManager lists launcher apps and how the new-apps notification is produced.
 * installApp registers a package with an install time some days back and a launcher activity. The
 * listing tests sort, filter and add an ad row. The notification tests follow the path from the
 * boot broadcast through the alarm's PendingIntent, AppNotificationAlarmReceiver and
 * InstalledAppIntentService to NotificationManager. Next to the fake apps, the app under test, "My
 * Android Phone", appears in every list.
 */
package belderia.tool.myandroidphone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.format.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import belderia.tool.myandroidphone.StartingActivity;
import belderia.tool.myandroidphone.listeners.RowItemInterface;
import belderia.tool.myandroidphone.model.InstalledApplicationInfo;
import belderia.tool.myandroidphone.receivers.AppNotificationAlarmReceiver;
import belderia.tool.myandroidphone.service.InstalledAppIntentService;
import belderia.tool.myandroidphone.util.MyAppsSortFieldEnum;
import belderia.tool.myandroidphone.util.SortDirectionEnum;

@RunWith(RobolectricTestRunner.class)
public class MyAppsTaskManagerTest {

	private Application application;

	@Before
	public void setUp() {
		application = RuntimeEnvironment.getApplication();
	}

	/**
	 * Registers a package named from the label ("Old Game" becomes "test.old.game"), installed
	 * daysAgo days before now, with a Main activity carrying the label and a MAIN/LAUNCHER filter
	 * so it appears among launcher apps. daysAgo is widened to long by DAY_IN_MILLIS before
	 * multiplying, so the product does not overflow.
	 */
	private void installApp(String label, int daysAgo) {
		String packageName = "test." + label.toLowerCase().replace(' ', '.');
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.firstInstallTime = System.currentTimeMillis() - daysAgo * DateUtils.DAY_IN_MILLIS;
		packageInfo.applicationInfo = new ApplicationInfo();
		packageInfo.applicationInfo.packageName = packageName;
		ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
		packageManager.installPackage(packageInfo);

		ComponentName mainActivity = new ComponentName(packageName, packageName + ".Main");
		packageManager.addActivityIfNotPresent(mainActivity).nonLocalizedLabel = label;
		IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
		launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(mainActivity, launcherFilter);
	}

	/**
	 * Joins the names in order; a null row stands for an ad slot and prints as "AD", so one string
	 * shows where the ad was placed.
	 */
	private static String names(List<? extends RowItemInterface> rows) {
		List<String> names = new ArrayList<String>();
		for (RowItemInterface row : rows) {
			names.add(row == null ? "AD" : ((InstalledApplicationInfo) row).getApplicationName());
		}
		return names.toString();
	}

	private NotificationManager notificationManager() {
		return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private List<Notification> postedNotifications() {
		return shadowOf(notificationManager()).getAllNotifications();
	}

	/**
	 * Text of the first posted notification; tests cancel earlier notifications when they need a
	 * later one here.
	 */
	private String firstNotificationText() {
		return postedNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/**
	 * Runs the service's intent handling synchronously on the test thread.
	 */
	private static void runInstalledAppService(Intent intent) {
		Robolectric.buildIntentService(InstalledAppIntentService.class, intent).create().handleIntent();
	}

	@Test
	public void installedAppsAreSortedFilteredAndGetAnAdRow() {
		installApp("camera", 3);
		installApp("Browser", 40);
		installApp("Calculator", 1);
		installApp("Notes", 10);

		// Ascending name order ignores case: "camera" sorts between "Calculator" and "My Android
		// Phone".
		List<InstalledApplicationInfo> byName = MyAppsTaskManager.getInstalledApplications(
				MyAppsSortFieldEnum.APPLICATION_NAME, SortDirectionEnum.ASCENDING);
		assertEquals("[Browser, Calculator, camera, My Android Phone, Notes]", names(byName));
		// The native-ad list puts one null row after the first three apps; the list without ads
		// keeps the same names.
		assertEquals("[Browser, Calculator, camera, AD, My Android Phone, Notes]",
				names(MyAppsTaskManager.prepareInstalledAppsInfoListWithNativeAds(byName)));
		assertEquals(names(byName), names(MyAppsTaskManager.prepareInstalledAppsInfoListWithoutNativeAds(byName)));
		// Filtering by "CA" ignores case and matches Calculator and camera.
		assertEquals("[Calculator, camera]", names(MyAppsTaskManager.filterAppList(byName, "CA")));

		// sortAppList sorts the given list in place, which is why byName is checked again after
		// each call.
		MyAppsTaskManager.sortAppList(MyAppsSortFieldEnum.APPLICATION_NAME, SortDirectionEnum.DESCENDING, byName);
		assertEquals("[Notes, My Android Phone, camera, Calculator, Browser]", names(byName));
		MyAppsTaskManager.sortAppList(MyAppsSortFieldEnum.INSTALLATION_DATE, SortDirectionEnum.DESCENDING, byName);
		// Newest first: Calculator 1 day, camera 3, Notes 10, Browser 40, then My Android Phone as
		// the oldest.
		assertEquals("[Calculator, camera, Notes, Browser, My Android Phone]", names(byName));
		assertEquals("[My Android Phone, Browser, Notes, camera, Calculator]", names(MyAppsTaskManager
				.getInstalledApplications(MyAppsSortFieldEnum.INSTALLATION_DATE, SortDirectionEnum.ASCENDING)));
	}

	@Test
	public void bootSchedulesTheWeeklyAlarmWhoseServicePostsTheNotification() throws Exception {
		installApp("Maps", 2);
		installApp("Mail", 5);
		installApp("Old Game", 60);

		// The boot broadcast is delivered when the main looper idles and schedules an alarm.
		// Sending that alarm's PendingIntent and idling again is what starts the service.
		application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarmManager).getNextScheduledAlarm().operation.send(application, 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(application).getNextStartedService();
		assertEquals(InstalledAppIntentService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the started service intent, so the service is run by hand with
		// it.
		runInstalledAppService(service);

		List<Notification> notifications = postedNotifications();
		assertEquals(1, notifications.size());
		// Maps at 2 days and Mail at 5 days fall in the last 7 days; Old Game at 60 days and the
		// app under test are not counted.
		assertEquals("You installed 2 apps in the last 7 days. See them in your apps list.", firstNotificationText());
		assertEquals(StartingActivity.class.getName(),
				shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void otherNotificationTypesAndOldAppsPostNothingWhileAppsOfTheLastThreeMonthsAreCounted() {
		// The receiver ignores notification type 2, so no service is started.
		Intent otherType = new Intent(application, AppNotificationAlarmReceiver.class);
		otherType.putExtra("KEY_INTENT_NOTIFICATION_TYPE", 2);
		new AppNotificationAlarmReceiver().onReceive(application, otherType);
		assertNull(shadowOf(application).getNextStartedService());

		// An app 120 days old lies outside every window, so no notification is posted.
		installApp("Old Game", 120);
		runInstalledAppService(new Intent());
		assertTrue(postedNotifications().isEmpty());

		installApp("Chess", 60);
		runInstalledAppService(new Intent());
		// Chess at 60 days is the only app in three months; Old Game is still left out.
		assertEquals("You installed 1 apps in the last 3 months. See them in your apps list.", firstNotificationText());
		// Clearing the notifications makes the next one first in the list.
		notificationManager().cancelAll();

		installApp("Mail", 20);
		runInstalledAppService(new Intent());
		// With Chess at 60 days and Mail at 20, the message reports the shortest window that holds
		// an app: 1 app in the last month, not 2 in three months.
		assertEquals("You installed 1 apps in the last month. See them in your apps list.", firstNotificationText());
	}

	@Test
	public void anAppRemovedWhileTheListIsBuiltIsListedWithoutAnInstallDate() {
		// A launcher entry whose package is not installed, as when an app is removed while the
		// list is built. Its install date comes back as 0, yet it is still listed.
		ResolveInfo removedApp = new ResolveInfo();
		removedApp.activityInfo = new ActivityInfo();
		removedApp.activityInfo.packageName = "test.removed";
		removedApp.activityInfo.name = "test.removed.Main";
		removedApp.activityInfo.nonLocalizedLabel = "Removed";
		removedApp.activityInfo.applicationInfo = new ApplicationInfo();
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(launcherIntent, removedApp);

		List<InstalledApplicationInfo> apps = MyAppsTaskManager.getInstalledApplications(
				MyAppsSortFieldEnum.APPLICATION_NAME, SortDirectionEnum.ASCENDING);
		assertEquals("[My Android Phone, Removed]", names(apps));
		assertEquals(0, apps.get(1).getInstallationDate());
	}
}
