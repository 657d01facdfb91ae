package belderia.tool.myandroidphone.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.exception.CameraDirectoryNotAvailableException;
import belderia.tool.myandroidphone.model.DeviceInfo;
import belderia.tool.myandroidphone.model.DeviceScreenSize;

public class DeviceManager {
	/**
	 * Devices with no telephony service, or with PHONE_TYPE_NONE, report false.
	 */
	public static boolean canDeviceMakePhoneCalls() {
		Context applicationContext = MyAndroidApplication.getAppContext();
		TelephonyManager telephonyManager = (TelephonyManager) applicationContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		boolean canDeviceMakePhoneCalls = telephonyManager != null && telephonyManager
				.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
		return canDeviceMakePhoneCalls;
	}

	public static String getCameraPhotoLocation() {
		String cameraPhotoLocation = null;

		File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		if (file != null) {
			cameraPhotoLocation = file.getAbsolutePath();
		}

		// A missing DCIM directory is only logged through the exception's stack trace. It is not
		// propagated, and null is returned.
		if (cameraPhotoLocation == null || cameraPhotoLocation.trim().equals("")) {
			try {
				throw new CameraDirectoryNotAvailableException();
			} catch (CameraDirectoryNotAvailableException e) {
				e.printStackTrace();
			}
		}

		return cameraPhotoLocation;
	}

	/**
	 * A null locale gives null, while a locale with a null language gives "". Callers can tell the
	 * two cases apart.
	 */
	public static String getCurrentLanguageCodeOnDevice() {
		Resources res = MyAndroidApplication.getAppContext().getResources();
		Configuration configuration = res.getConfiguration();
		Locale locale = configuration.locale;
		String languageCode = null;
		if (locale == null) {
			languageCode = null;
		} else {
			languageCode = locale.getLanguage();

			if (languageCode == null) {
				languageCode = "";
			}
		}

		return languageCode;
	}

	/**
	 * <p>
	 * Returns the available screen size in pixels excluding the size covered by
	 * the operating system bars.
	 * </p>
	 * <p>
	 * Height and Width are returned in pixels.
	 * </p>
	 */
	public static DeviceScreenSize getDeviceAvailableScreenSize() {
		DeviceScreenSize deviceScreenSize = new DeviceScreenSize();

		Context context = MyAndroidApplication.getAppContext();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int heightPixels = displayMetrics.heightPixels;
		int widthPixels = displayMetrics.widthPixels;

		deviceScreenSize.setScreenHeightInPixels(heightPixels);
		deviceScreenSize.setScreenWidthInPixels(widthPixels);

		return deviceScreenSize;
	}

	public static DeviceInfo getDeviceInfo() {
		DeviceInfo deviceInfo = new DeviceInfo();

		String deviceModelBuild = Build.MODEL;
		String deviceManufacturerName = Build.MANUFACTURER;
		int androidApiVersion = Build.VERSION.SDK_INT;

		deviceInfo.setDeviceManufacturerName(deviceManufacturerName);
		deviceInfo.setDeviceModel(deviceModelBuild);
		deviceInfo.setAndroidApiVersion(androidApiVersion);

		return deviceInfo;
	}

	/**
	 * <p>
	 * Returns the exact pixel dimensions of the devices screen, which includes
	 * the operating system bars.
	 * </p>
	 * <p>
	 * Height and Width are returned in pixels.
	 * </p>
	 */
	@SuppressLint("NewApi")
	public static DeviceScreenSize getDevicePhysicalScreenSize() {
		DeviceScreenSize deviceScreenSize = new DeviceScreenSize();

		int heightPixels;
		int widthPixels;
		DisplayMetrics displayMetrics = new DisplayMetrics();

		Context context = MyAndroidApplication.getAppContext();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		int apiVersion = Build.VERSION.SDK_INT;

		// If this device has API 17 and above, then we can use
		// getRealMetrics to get the actual screen size.
		if (apiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealMetrics(displayMetrics);
			heightPixels = displayMetrics.heightPixels;
			widthPixels = displayMetrics.widthPixels;
		} else {
			// Below API 17 this information is not available from
			// DisplayMetrics, so we get it in 2 steps:
			// 1. Get the available screen size from displayMetrics.
			// 2. Get the actual screen dimensions using
			// Display.getRawWidth() & Display.getRawHeight(), which are
			// only available via reflection.

			display.getMetrics(displayMetrics);

			try {
				Method method = Display.class.getMethod("getRawHeight");
				heightPixels = (Integer) method.invoke(display);

				method = Display.class.getMethod("getRawWidth");
				widthPixels = (Integer) method.invoke(display);

			} catch (Exception e) {
				// In case we are unable to get actual screen size, then
				// revert
				// to available screen size, even though it is a wrong
				// value
				heightPixels = displayMetrics.heightPixels;
				widthPixels = displayMetrics.widthPixels;
			}
		}

		deviceScreenSize.setScreenWidthInPixels(widthPixels);
		deviceScreenSize.setScreenHeightInPixels(heightPixels);

		return deviceScreenSize;
	}

	/**
	 * Checks if primary external storage is available
	 */
	public static boolean isExternalMemoryAvailable() {
		boolean canAcessExternalMemory = false;

		try {
			int apiVersion = Build.VERSION.SDK_INT;
			String externalMemoryState = Environment.getExternalStorageState();

			// Starting API level 11 we need to check if external memory is
			// emulated or not. If emulated then return false
			if (apiVersion >= Build.VERSION_CODES.HONEYCOMB) {
				canAcessExternalMemory = externalMemoryState.equals(Environment.MEDIA_MOUNTED)
						|| externalMemoryState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);

				if (canAcessExternalMemory) {
					boolean isExternalMemoryEmulated = Environment.isExternalStorageEmulated();

					if (isExternalMemoryEmulated) {
						canAcessExternalMemory = false;
					}
				}
			} else {
				canAcessExternalMemory = externalMemoryState.equals(Environment.MEDIA_MOUNTED)
						|| externalMemoryState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
			}

		} catch (Exception e) {
			canAcessExternalMemory = false;
		}

		return canAcessExternalMemory;
	}

	/**
	 * Checks if primary external storage is removable.
	 */
	public static boolean isPrimaryExternalStorageRemovable() {
		boolean isRemovable = false;

		// Any exception is reported as not removable.
		try {
			isRemovable = Environment.isExternalStorageRemovable();
		} catch (Exception e) {
			isRemovable = false;
		}

		return isRemovable;
	}
}
