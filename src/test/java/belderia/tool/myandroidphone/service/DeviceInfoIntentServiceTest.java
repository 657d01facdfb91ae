/*
 * Checks that DeviceInfoIntentService saves a device's screenshot option to a web service and
 * reads it back into PersistenceManager. A local ScreenshotWebservice starts before each test,
 * with AppConstants.WEBSERVICE_URL pointed at it. The handle helper builds the service intent from
 * a task name and a DeviceScreenshot and runs it synchronously. Saved values show in
 * PersistenceManager only after a GET task has run.
 */
package belderia.tool.myandroidphone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.manager.DeviceInfoManager;
import belderia.tool.myandroidphone.manager.DeviceManager;
import belderia.tool.myandroidphone.manager.PersistenceManager;
import belderia.tool.myandroidphone.model.DeviceInfo;
import belderia.tool.myandroidphone.model.DeviceScreenshot;
import belderia.tool.myandroidphone.model.Screenshot;
import belderia.tool.myandroidphone.stub.ScreenshotWebservice;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoIntentServiceTest {

	private ScreenshotWebservice webservice;

	@Before
	public void startWebservice() throws Exception {
		webservice = new ScreenshotWebservice();
		// WEBSERVICE_URL is a static field, so it is set again before every test; one test changes
		// it.
		AppConstants.WEBSERVICE_URL = webservice.getBaseUrl();
	}

	@After
	public void stopWebservice() {
		// Stops the server so the next test starts its own.
		webservice.stop();
	}

	private static DeviceScreenshot deviceScreenshot(String optionCode, DeviceInfo deviceInfo) {
		Screenshot screenshot = new Screenshot();
		screenshot.setScreenshotOptionCode(optionCode);
		DeviceScreenshot deviceScreenshot = new DeviceScreenshot();
		deviceScreenshot.setDeviceInfo(deviceInfo);
		deviceScreenshot.setScreenshot(screenshot);
		return deviceScreenshot;
	}

	/**
	 * A null task or null device info leaves that extra off the intent, which lets the
	 * missing-input paths be tested.
	 */
	private static void handle(String task, String optionCode, DeviceInfo deviceInfo) {
		Intent intent = new Intent();
		if (task != null) {
			intent.putExtra("INTENT_SERVICE_TASK", task);
		}
		if (deviceInfo != null) {
			intent.putExtra("INTENT_KEY_DEVICE_SCREENSHOT", deviceScreenshot(optionCode, deviceInfo));
		}
		Robolectric.buildIntentService(DeviceInfoIntentService.class, intent).create().handleIntent();
	}

	@Test
	public void savedOptionComesBackVerifiedOnGet() {
		// A SAVE for this device followed by a GET stores the option code and marks it verified.
		handle("SAVE", "power_home", DeviceManager.getDeviceInfo());
		handle("GET", null, null);

		assertEquals("power_home", PersistenceManager.getDeviceScreenShotInfo());
		assertTrue(PersistenceManager.isScreenshotOptionVerified());
	}

	@Test
	public void unknownDeviceOrMissingTaskPersistsNothing() {
		DeviceInfo otherDevice = DeviceManager.getDeviceInfo();
		// Changing the model makes this a device the server does not know, so the later GET stores
		// nothing.
		otherDevice.setDeviceModel("other model");
		handle("SAVE", "palm_swipe", otherDevice);
		// No task: the screenshot in the intent is not saved.
		handle(null, "power_home", DeviceManager.getDeviceInfo());
		handle("GET", null, null);

		assertNull(PersistenceManager.getDeviceScreenShotInfo());
		assertFalse(PersistenceManager.isScreenshotOptionVerified());
	}

	@Test
	public void saveWithoutOptionCodeLogsTheServiceError() {
		// System.err is swapped for a buffer and restored in finally, so a failing call cannot
		// leave it redirected.
		PrintStream systemErr = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try {
			handle("SAVE", null, DeviceManager.getDeviceInfo());
		} finally {
			System.setErr(systemErr);
		}

		// The captured output is passed as the assert message, so it shows when the check fails.
		assertTrue(errors.toString(), errors.toString().contains(
				"MyAndroidServiceException: 1: Missing field: the device manufacturer and model are needed, and the screenshot option code"));
	}

	@Test
	public void saveWithoutAnAnswerFromTheServerIsHandled() {
		// No such method on the server: the connection fails and no response is parsed.
		AppConstants.WEBSERVICE_URL = webservice.getBaseUrl() + "missing/";
		// The test passes if saving returns without throwing when the server gives no usable
		// answer.
		DeviceInfoManager.saveDeviceInfo(deviceScreenshot("power_home", DeviceManager.getDeviceInfo()));
	}
}
