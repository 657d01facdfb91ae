/*
 * Sets up the launcher screen: a pager of option pages, then the app notification schedule, then a
 * start of DeviceInfoIntentService. Each pager page is a ScreenshotOptionFragment built from its
 * position. The number of pages follows the option codes in AppConstants.
 */
package belderia.tool.myandroidphone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.fragment.ScreenshotOptionFragment;
import belderia.tool.myandroidphone.manager.MyNotificationManager;
import belderia.tool.myandroidphone.service.DeviceInfoIntentService;

/**
 * The launcher activity. It shows the screenshot options, one page each, schedules the weekly app
 * notification and asks the webservice for this device's screenshot option.
 */
public class StartingActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starting);

		ViewPager viewPager = findViewById(R.id.viewPagerScreenshotOptions);
		// The adapter builds page fragments on demand by position. getCount ties the page count to
		// SCREENSHOT_OPTIONS_STACK, so adding a code adds a page; with three codes the positions
		// run from 0 to 2.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return ScreenshotOptionFragment.getInstance(position);
			}

			@Override
			public int getCount() {
				return AppConstants.SCREENSHOT_OPTIONS_STACK.length;
			}
		});

		MyNotificationManager.scheduleAppNotification();

		Intent deviceInfoIntent = new Intent(this, DeviceInfoIntentService.class);
		// The task is a plain string extra. StartingActivityTest expects exactly "GET" under this
		// key.
		deviceInfoIntent.putExtra("INTENT_SERVICE_TASK", "GET");
		startService(deviceInfoIntent);
	}
}
