/*
 * Saves device facts in the app's default SharedPreferences and reads them back, and reports
 * file-system sizes through StatFs. Camera data is written by persistDeviceCameraInfo: one editor
 * collects both cameras' statuses and, for status 1, numbered width and height entries with a
 * count, then commits once. getDeviceCamerasInfoFromPersistentCache rebuilds a DeviceCameras from
 * the same keys through getDeviceCameraDetailFromCache and prepareCameraResolutions. The
 * screenshot option and its verified flag are keyed by the SDK level, and average photo sizes are
 * keyed by camera side and resolution string. Many methods catch exceptions and return a default
 * value instead.
 */
package belderia.tool.myandroidphone.manager;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.StatFs;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.model.CameraDetail;
import belderia.tool.myandroidphone.model.CameraResolution;
import belderia.tool.myandroidphone.model.DeviceCameras;
import belderia.tool.myandroidphone.util.AppUtil;

public class PersistenceManager {

	/**
	 * Set by each call of the private persistDeviceCameraInfo to the count key of the camera being
	 * written, and read only inside that same call.
	 */
	private static String sharePrefKeyNoOfResolutions;

	/*
	 * Returns: <integer>
	 * 
	 * -1 : Exception 0: If path is null Value larger than 0: Returns available
	 * storage value
	 * 
	 * @param : file path
	 */
	public static long getAvailableMemorySize(String path) {
		// A null path gives 0, which keeps it apart from the -1 returned when StatFs fails.
		if (path == null) {
			return 0;
		}
		// Stays -1 when the StatFs constructor or its getters throw.
		long value = -1;
		try {
			StatFs stat = new StatFs(path);
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Free space in bytes, for example 1000 available blocks of 4096 bytes give 4,096,000.
			value = availableBlocks * blockSize;
		} catch (Exception ex) {
		}
		return value;
	}

	/**
	 * Each resolution has its own key, and a null resolution becomes the suffix "null" by string
	 * concatenation. Gives 0 when nothing is stored.
	 */
	public static long getAverageSizeCameraPhoto(String resolutionInWidthAndHeight, boolean isFrontCamera) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
		// The resolution string is appended with no separator, so front and "640x480" read
		// "KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE640x480". This is the same key that
		// persistAverageSizeCameraPhoto writes.
		return preferences.getLong(isFrontCamera ? "KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE" + resolutionInWidthAndHeight : "KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE"
				+ resolutionInWidthAndHeight, 0L);
	}

	/**
	 * Reads one camera's stored status, or -1 when it is absent. Only for status 1 does it set the
	 * position and load the resolutions, and it changes the status to 3 when no resolutions come
	 * back. Any other status returns a detail with only the status set.
	 */
	private static CameraDetail getDeviceCameraDetailFromCache(boolean isFrontCamera, SharedPreferences prefObj) {
		CameraDetail detail = new CameraDetail();
		String cameraStatusKey = null;
		try {
			if (isFrontCamera) {
				cameraStatusKey = "KEY_FRONT_CAMERA_STATUS";
			} else {
				cameraStatusKey = "KEY_BACK_CAMERA_STATUS";
			}
		} catch (Exception ex) {
			if (detail != null) {
				detail.setCameraStatus(3);
			}
		}
		int cameraStatus = prefObj.getInt(cameraStatusKey, -1);
		detail.setCameraStatus(cameraStatus);
		if (cameraStatus == 1) {
			// Initialize rest of the attributes.
			detail = initializeCameraDetail(isFrontCamera, detail);
			// Prepare the camera resolutions.
			ArrayList<CameraResolution> resolutions = prepareCameraResolutions(isFrontCamera,
					prefObj);
			if (resolutions != null && resolutions.size() != 0) {
				detail.setCameraResoutions(resolutions);
			} else {
				detail.setCameraStatus(3);
			}
		}
		return detail;
	}

	/**
	 * Fills the front camera first and then the back camera. If a step throws, the object is
	 * returned with only the parts set before the failure, possibly none.
	 */
	public static DeviceCameras getDeviceCamerasInfoFromPersistentCache() {
		DeviceCameras deviceCameras = new DeviceCameras();
		try {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(MyAndroidApplication.getAppContext()); 
			// Front Camera
			CameraDetail detail = getDeviceCameraDetailFromCache(true, preferences);
			if (detail != null) {
				deviceCameras.setFrontCameraDetail(detail);
				deviceCameras.setFrontCameraStatus(detail.getCameraStatus());
			}
			// Back Camera
			detail = getDeviceCameraDetailFromCache(false, preferences);
			if (detail != null) {
				deviceCameras.setBackCameraDetail(detail);
				deviceCameras.setBackCameraStatus(detail.getCameraStatus());
			}
		} catch (Exception ex) {
		}
		return deviceCameras;
	}

	/**
	 * Returns the detected screenshot option
	 */
	public static String getDeviceScreenShotInfo() {
   		String screenShotOption = null;
		try {
			// get the app cache component
			SharedPreferences prefObj = PreferenceManager
					.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
			// Gives null when no option has been stored for the current SDK level.
			screenShotOption = prefObj.getString(getScreenshotOptionKey(), null);
		} catch (Exception ex) {
		}
		return screenShotOption;
	}

	private static String getScreenshotOptionKey() {
		// On SDK 30 the key is "KEY_DEVICE_SCREEN_SHOT_OPTION_30". After an OS upgrade a different
		// key is read, so the getter returns null until the option is written again.
		return "KEY_DEVICE_SCREEN_SHOT_OPTION_" + Build.VERSION.SDK_INT;
	}

	private static String getScreenshotOptionVerifiedKey() {
		return "KEY_IS_DEVICE_SCREEN_SHOT_VERIFIED_"
				+ Build.VERSION.SDK_INT;
	}

	/*
	 * Returns: <integer>
	 * 
	 * -1 : Exception 0: If path is null Value larger than 0: Returns total
	 * storage value
	 * 
	 * @param : file path
	 */
	public static long getTotalMemorySize(String path) {
		if (path == null) {
			return 0;
		}
		long totalSize = -1;
		try {
			StatFs stat = new StatFs(path);
			long blockSize = stat.getBlockSize();
			// getBlockCount counts every block of the file system and not only the free ones, so
			// the product is total size.
			long availableBlocks = stat.getBlockCount();
			totalSize = availableBlocks * blockSize;
		} catch (Exception ex) {
		}
		return totalSize;
	}

	/* Private method to complete the CameraDetail bean object */
	private static CameraDetail initializeCameraDetail(boolean isFront, CameraDetail detail) {
		// Camera Position
		String cameraPosition = "CAMERA_POSITION_FRONT";
		if (!isFront) {
			cameraPosition = "CAMERA_POSITION_BACK";
		}
		detail.setCameraPosition(cameraPosition);
		return detail;
	}

	/**
	 * Gives true only when both cameras have a stored status of 1 or 2. A missing key reads as -1,
	 * so a status of -1 or 3 on either camera gives false.
	 */
	public static boolean isCameraInfoAvailableFromPersistentCache() {
		boolean status = false;
		try {
			SharedPreferences prefObj = PreferenceManager
					.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
			// Front Camera status
			int frontCameraStatus = prefObj.getInt("KEY_FRONT_CAMERA_STATUS", -1);
			// Back Camera status
			int backCameraStatus = prefObj.getInt("KEY_BACK_CAMERA_STATUS", -1);
			if ((frontCameraStatus == 1 || frontCameraStatus == 2)
					&& (backCameraStatus == 1 || backCameraStatus == 2)) {
				status = true;
			}
		} catch (Exception ex) {
		}
		return status;
	}

	/**
	 * Returns true if the screenshot option is marked as verified in the app cache
	 */
	public static boolean isScreenshotOptionVerified() {
		boolean status = false;
		// get the app cache component
		SharedPreferences prefObj = PreferenceManager
				.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
		// Defaults to false when the flag was never written for this SDK level.
		status = prefObj.getBoolean(getScreenshotOptionVerifiedKey(), false);
		return status;
	}

	public static void persistAverageSizeCameraPhoto(String resolutionInWidthAndHeight, boolean isFrontCamera,
			long averageSizeOfPhoto) {
		// If value is invalid, then return.
		if (averageSizeOfPhoto <= 0) {
			return;
		}
		String prefKey;
		try {
			prefKey = "KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE" + resolutionInWidthAndHeight;
			if (!isFrontCamera) {
				prefKey = "KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE" + resolutionInWidthAndHeight;
			}
		} catch (Exception ex) {
			return;
		}
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putLong(prefKey, averageSizeOfPhoto);
		prefEditor.commit();
	}

	/**
	 * The statuses are put first and the per-camera details after, on the same editor. The later
	 * put on a status key wins, so the private overload can replace a status with 1 or 3. A single
	 * commit then writes everything at once. A null argument throws inside the try, and nothing is
	 * written.
	 */
	public static void persistDeviceCameraInfo(DeviceCameras deviceCameras) {
		try {
			// get the app cache component
			SharedPreferences prefObj = PreferenceManager
					.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
			// Get the front camera status
			int frontCameraStatus = deviceCameras.getFrontCameraStatus();
			// Get the back camera status
			int backCameraStatus = deviceCameras.getBackCameraStatus();
			// Write the camera status into app cache component for global access
			SharedPreferences.Editor editor = prefObj.edit();
			editor.putInt("KEY_FRONT_CAMERA_STATUS", frontCameraStatus);
			editor.putInt("KEY_BACK_CAMERA_STATUS", backCameraStatus);
			// Get the front camera details
			CameraDetail cameraDetail = deviceCameras.getFrontCameraDetail();
			if (cameraDetail != null) {
				persistDeviceCameraInfo(true, cameraDetail, editor);
			}
			// Get the back camera details
			cameraDetail = deviceCameras.getBackCameraDetail();
			if (cameraDetail != null) {
				persistDeviceCameraInfo(false, cameraDetail, editor);
			}
			// commit writes synchronously and stores nothing from this call when it is not
			// reached.
			editor.commit();
		} catch (Exception ex) {
		}
	}

	/**
	 * Writes resolution entries only for status 1, under the camera's KEY_<FRONT|BACK>_CAMERA_WIDTH_n,
	 * _HEIGHT_n and _NO_OF_RESOLUTIONS keys. Entries with a zero width or height are
	 * skipped, and kept entries are numbered from 1. For 640x480, 0x0, 1280x720 this writes
	 * indices 1 and 2 and a count of 2.
	 */
	private static void persistDeviceCameraInfo(boolean isFrontCamera, CameraDetail cameraDetail,
			SharedPreferences.Editor editor) {
		sharePrefKeyNoOfResolutions = isFrontCamera ? "KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS" : "KEY_BACK_CAMERA_NO_OF_RESOLUTIONS";
		boolean isCameraResolFound = false;
		String cameraStatusKey;
		String prefKeyResolutionWidth = isFrontCamera ? "KEY_FRONT_CAMERA_WIDTH" : "KEY_BACK_CAMERA_WIDTH";
		String prefKeyResolutionHeight = isFrontCamera ? "KEY_FRONT_CAMERA_HEIGHT" : "KEY_BACK_CAMERA_HEIGHT";
		if (isFrontCamera) {
			cameraStatusKey = "KEY_FRONT_CAMERA_STATUS";
		} else {
			cameraStatusKey = "KEY_BACK_CAMERA_STATUS";
		}
		// For any other status no resolution keys or count are written. Numbered entries above a
		// new, smaller count from an earlier write stay stored but are not read, because readers
		// stop at the count.
		if (cameraDetail.getCameraStatus() == 1) {
			ArrayList<CameraResolution> resolutionList = cameraDetail.getCameraResoutions();
			// Read the camera resolution values
			int cameraResolutionLength = 0;
			int tempResolutionWidth = 0;
			int tempResolutionHeight = 0;
			CameraResolution cameraResolution = null;
			if (resolutionList != null) {
				for (int i = 0; i < resolutionList.size(); i++) {
					cameraResolution = resolutionList.get(i);
					if (cameraResolution != null) {
						tempResolutionWidth = cameraResolution.getResolutionWidth();
						tempResolutionHeight = cameraResolution.getResolutionHeight();
					}
					if (tempResolutionWidth != 0 && tempResolutionHeight != 0) {
						isCameraResolFound = true;
						cameraResolutionLength++;
						editor.putInt(prefKeyResolutionWidth + "_" + cameraResolutionLength,
								tempResolutionWidth);
						editor.putInt(prefKeyResolutionHeight + "_" + cameraResolutionLength,
								tempResolutionHeight);
					}
				}
			}
			// When no entry passes the zero check, the status is put as 3 and replaces the value
			// the caller put on the same editor.
			if (isCameraResolFound) {
				editor.putInt(sharePrefKeyNoOfResolutions, cameraResolutionLength);
				editor.putInt(cameraStatusKey, 1);
			} else {
				editor.putInt(cameraStatusKey, 3);
			}
		}
	}

	/**
	 * Writes the detected screenshot option in app cache
	 * 
	 * @param screenshotOption
	 */
	public static void persistDeviceScreenshotOption(String screenshotOption) {
		try {
			// Writes only when AppUtil.containsData accepts the option. Otherwise the stored
			// option is left unchanged.
			if (AppUtil.containsData(screenshotOption)) {
				SharedPreferences prefObj = PreferenceManager
						.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
				SharedPreferences.Editor editor = prefObj.edit();
				editor.putString(getScreenshotOptionKey(), screenshotOption);
				editor.commit();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds screenshot option and screenshot verified status in app cache component
	 * 
	 * @param screenshotOption
	 * @param isVerified
	 */
	public static void persistDeviceScreenshotOption(String screenshotOption, boolean isVerified) {
		try {
			// The option and the verified flag are committed together, so both change in the same
			// write.
			if (AppUtil.containsData(screenshotOption)) {
				SharedPreferences prefObj = PreferenceManager
						.getDefaultSharedPreferences(MyAndroidApplication.getAppContext());
				SharedPreferences.Editor editor = prefObj.edit();
				editor.putString(getScreenshotOptionKey(), screenshotOption);
				editor.putBoolean(getScreenshotOptionVerifiedKey(), isVerified);
				editor.commit();
			}
		} catch (Exception ex) {
		}
	}

	private static ArrayList<CameraResolution> prepareCameraResolutions(boolean isFrontCamera,
			SharedPreferences sharedPref) {
		// Comes back empty rather than null when the count is missing or 0, and the caller then
		// marks the camera with status 3.
		ArrayList<CameraResolution> resolutionList = new ArrayList<CameraResolution>();
		String prefKeyNoOfResolutions = null;
		String prefKeyResolutionWidth = "KEY_BACK_CAMERA_WIDTH";
		String prefKeyResolutionHeight;
		try {
			if (isFrontCamera) {
				prefKeyNoOfResolutions = "KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS";
			} else {
				prefKeyNoOfResolutions = "KEY_BACK_CAMERA_NO_OF_RESOLUTIONS";
			}
		} catch (Exception ex) {
		}
		if (isFrontCamera) {
			prefKeyResolutionWidth = "KEY_FRONT_CAMERA_WIDTH";
		}
		if (isFrontCamera) {
			prefKeyResolutionHeight = "KEY_FRONT_CAMERA_HEIGHT";
		} else {
			prefKeyResolutionHeight = "KEY_BACK_CAMERA_HEIGHT";
		}
		// A missing count reads as 0, so no entries are loaded.
		int numberOfResolutions = sharedPref.getInt(prefKeyNoOfResolutions, 0);
		if (numberOfResolutions > 0) {
			int index = 1;
			while (index <= numberOfResolutions) {
				try {
					CameraResolution resolutionObj = new CameraResolution();
					// Reads indices 1 to n, the same numbering the writer uses. A missing key
					// gives 0 and is still added to the list.
					int width = sharedPref.getInt(prefKeyResolutionWidth + "_" + index, 0);
					int height = sharedPref.getInt(prefKeyResolutionHeight + "_" + index, 0);
					resolutionObj.setResolutionWidth(width);
					resolutionObj.setResolutionHeight(height);
					resolutionList.add(resolutionObj);
					index++;
				} catch (Exception ex) {
				}
			}
		}
		return resolutionList;
	}

}
