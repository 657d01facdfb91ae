/*
 * Checks that DeviceManager, PersistenceManager, NetworkManager, PermissionManager and AppUtil
 * report device facts, storage, connectivity and permissions from the values Robolectric's shadows
 * are set to. Several asserts set a shadow, call a static helper, then change the shadow and call
 * it again. A helper that kept its first answer would therefore fail the second assert.
 */
package belderia.tool.myandroidphone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import belderia.tool.myandroidphone.model.DeviceInfo;
import belderia.tool.myandroidphone.model.DeviceScreenSize;
import belderia.tool.myandroidphone.util.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "ar")
	public void deviceFactsComeFromTheDevice() {
		TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
		// Phone calls follow the telephony phone type: GSM allows them and NONE does not.
		shadowOf(telephonyManager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertTrue(DeviceManager.canDeviceMakePhoneCalls());
		shadowOf(telephonyManager).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertFalse(DeviceManager.canDeviceMakePhoneCalls());

		// The photo location is the absolute path of the public DCIM folder.
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
				DeviceManager.getCameraPhotoLocation());
		assertEquals("ar", DeviceManager.getCurrentLanguageCodeOnDevice());

		ShadowDisplay display = shadowOf(((WindowManager) application.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay());
		// Available size comes from the display's width and height (480x760) and physical size
		// from its real size (480x800); the different heights tell the two apart.
		display.setWidth(480);
		display.setHeight(760);
		display.setRealWidth(480);
		display.setRealHeight(800);
		DeviceScreenSize available = DeviceManager.getDeviceAvailableScreenSize();
		DeviceScreenSize physical = DeviceManager.getDevicePhysicalScreenSize();
		assertEquals("480x760 480x800", available.getScreenWidthInPixels() + "x" + available.getScreenHeightInPixels()
				+ " " + physical.getScreenWidthInPixels() + "x" + physical.getScreenHeightInPixels());

		ShadowBuild.setManufacturer("Maker");
		ShadowBuild.setModel("Phone 1");
		// The API version reported is the SDK level the test runs on.
		DeviceInfo deviceInfo = DeviceManager.getDeviceInfo();
		assertEquals("Maker Phone 1 35", deviceInfo.getDeviceManufacturerName() + " " + deviceInfo.getDeviceModel()
				+ " " + deviceInfo.getAndroidApiVersion());
	}

	@Test
	public void storageSizesAndCardsComeFromTheFileSystem() throws Exception {
		// A null path gives 0 for both sizes rather than an exception.
		assertEquals(0, PersistenceManager.getTotalMemorySize(null));
		assertEquals(0, PersistenceManager.getAvailableMemorySize(null));
		// 1000 total and 500 available blocks at 4096 bytes each; the 600 free blocks are not what
		// getAvailableMemorySize returns.
		ShadowStatFs.registerStats("/storage/card", 1000, 600, 500);
		assertEquals(1000L * 4096, PersistenceManager.getTotalMemorySize("/storage/card"));
		assertEquals(500L * 4096, PersistenceManager.getAvailableMemorySize("/storage/card"));

		// External memory counts as available only when it is mounted and not emulated.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setIsExternalStorageEmulated(false);
		assertTrue(DeviceManager.isExternalMemoryAvailable());
		ShadowEnvironment.setIsExternalStorageEmulated(true);
		assertFalse(DeviceManager.isExternalMemoryAvailable());

		// The primary storage path does not count as a second card. A separate folder counts
		// whether it has content or not, as the empty folder whose name holds a space shows.
		File primary = Environment.getExternalStorageDirectory();
		assertTrue(new File(primary, "Music").mkdirs());
		File secondCard = new File(application.getCacheDir(), "card");
		assertTrue(new File(secondCard, "Photos").mkdirs());
		assertFalse(AppUtil.areTwoExternalMemoryCardsAvailable(primary.getPath()));
		assertTrue(AppUtil.areTwoExternalMemoryCardsAvailable(secondCard.getPath()));
		File emptyCard = new File(application.getCacheDir(), "empty card");
		assertTrue(emptyCard.mkdirs());
		assertTrue(AppUtil.areTwoExternalMemoryCardsAvailable(emptyCard.getPath()));
	}

	@Test
	public void networkIsAvailableOnlyWhenConnected() {
		// Robolectric starts with an active network, so both checks hold until the active network
		// info is cleared; NetworkManager.isNetworkAvailable takes no context.
		assertTrue(AppUtil.isOnline(application));
		assertTrue(NetworkManager.isNetworkAvailable());

		shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(AppUtil.isOnline(application));
		assertFalse(NetworkManager.isNetworkAvailable());
	}

	@Test
	public void permissionsAreCheckedAndRequested() {
		// Only CAMERA is granted, so READ_CALL_LOG reports as not granted.
		shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
		assertTrue(PermissionManager.checkPermissionstatus(Manifest.permission.CAMERA, application));
		assertFalse(PermissionManager.checkPermissionstatus(Manifest.permission.READ_CALL_LOG, application));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The request goes through the activity, whose shadow records the last request code and
		// permissions.
		PermissionManager.handleRequestForPermission(activity, new String[] { Manifest.permission.READ_CALL_LOG }, 42);
		assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.READ_CALL_LOG, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}
}
