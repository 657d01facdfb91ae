/*
 * Runs StartingActivity under Robolectric and checks its three start-up effects in one test. The
 * first pager page must show the first option, the notification alarms must be scheduled, and the
 * device info service must be started with the GET task.
 */
package belderia.tool.myandroidphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.service.DeviceInfoIntentService;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

	@Test
	public void startShowsFirstOptionSchedulesWeeklyAlarmAndAsksForScreenshotOption() {
		StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
		// Idling the main looper lets the pager attach its first fragment and create its view
		// before the lookups below.
		shadowOf(Looper.getMainLooper()).idle();

		// FragmentPagerAdapter tags its fragments as android:switcher: plus the pager id and the
		// item id, which here is the position, so suffix 0 finds the first page.
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPagerScreenshotOptions + ":0");
		ImageView image = (ImageView) page.getView().findViewById(R.id.imageViewScreenshotImage);
		// Page 0 must show the drawable of the first code, power_volume_down, and the one-based
		// option number "1".
		assertEquals(R.drawable.screenshot_option_power_volume_down, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("1", ((TextView) page.getView().findViewById(R.id.textViewOption)).getText().toString());

		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		// One alarm is expected per entry of the notification arrays, which currently hold one
		// entry each.
		assertEquals(AppConstants.NOTIFICATIOHOUR.length, alarms.size());
		// The alarm repeats weekly: 7 times INTERVAL_DAY.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());

		// The shadow records the intent passed to startService, so its component and extra can be
		// checked.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(DeviceInfoIntentService.class.getName(), service.getComponent().getClassName());
		assertEquals("GET", service.getStringExtra("INTENT_SERVICE_TASK"));
	}
}
