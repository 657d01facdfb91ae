/*
 * Checks how CameraTaskManager reads camera details and estimates how many more photos each camera
 * can take. Tests register fake cameras with ShadowCamera or build DeviceCameras by hand, insert
 * image rows into a test MediaStore provider, and compare the counts with the free space
 * registered in setUp. An estimate picks a group of photos that share a resolution and divides the
 * free bytes by that group's file size. It can also report a photo resolution above the camera's
 * largest supported one as an override.
 */
package belderia.tool.myandroidphone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.hardware.Camera;
import android.provider.MediaStore;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import belderia.tool.myandroidphone.TableProvider;
import belderia.tool.myandroidphone.model.CameraDetail;
import belderia.tool.myandroidphone.model.CameraResolution;
import belderia.tool.myandroidphone.model.DeviceCameras;
import belderia.tool.myandroidphone.model.PhotoRemaining;
import belderia.tool.myandroidphone.model.PhotoRemainingContainer;

/**
 * Robolectric's cameras support the picture sizes 320x240, 640x480 and 800x600.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTaskManagerTest {

	/**
	 * Free space the estimates divide: the 50000 available blocks registered in setUp times the
	 * 4096-byte block size ShadowStatFs reports, as the storage test in DeviceManagerTest also
	 * shows, giving 204800000 bytes.
	 */
	private static final long AVAILABLE_BYTES = 50000L * 4096;

	@Before
	public void setUp() {
		// Backs the MediaStore authority with TableProvider, so the rows addPhotos inserts are the
		// ones CameraTaskManager queries.
		Robolectric.setupContentProvider(TableProvider.class, MediaStore.AUTHORITY);
		// Registers total, free and available block counts for the photo folder; the available
		// count of 50000 is the one AVAILABLE_BYTES matches.
		ShadowStatFs.registerStats(DeviceManager.getCameraPhotoLocation(), 100000, 60000, 50000);
	}

	/**
	 * The facing, not the id, decides whether a camera is reported as back or front: in the
	 * override test, id 0 is the front camera.
	 */
	private static void addCamera(int cameraId, int facing) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraInfo.facing = facing;
		ShadowCamera.addCameraInfo(cameraId, cameraInfo);
	}

	/**
	 * Each path holds the width and the loop index, so rows from one call, and calls in one folder
	 * with different widths, get distinct paths. Every row of a call has the same size, so that
	 * group's file size is exactly size. DATE_TAKEN runs 0, 1000, 2000 ms and so on.
	 */
	private static void addPhotos(String folder, int count, int width, int height, int size) {
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.DATA, folder + "/IMG_" + width + "_" + i + ".jpg");
			values.put(MediaStore.Images.ImageColumns.WIDTH, width);
			values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
			values.put(MediaStore.Images.ImageColumns.SIZE, size);
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, 1000L * i);
			RuntimeEnvironment.getApplication().getContentResolver()
					.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/**
	 * Renders the status and then each resolution in list order, e.g. "1: 320x240 640x480
	 * 800x600", so one string assert checks status, order and sizes.
	 */
	private static String resolutions(CameraDetail cameraDetail) {
		StringBuilder text = new StringBuilder(cameraDetail.getCameraStatus() + ":");
		for (CameraResolution resolution : cameraDetail.getCameraResoutions()) {
			text.append(' ').append(resolution.getResolutionWidth()).append('x').append(resolution.getResolutionHeight());
		}
		return text.toString();
	}

	@Test
	public void camerasAreReadFromTheDeviceOnceThenFromTheCache() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);

		DeviceCameras fromDevice = CameraTaskManager.getDeviceCamerasInfo();
		assertEquals("1: 320x240 640x480 800x600", resolutions(fromDevice.getBackCameraDetail()));
		assertEquals("1: 320x240 640x480 800x600", resolutions(fromDevice.getFrontCameraDetail()));
		assertEquals(800, fromDevice.getBackCameraDetail().getMaxCameraResolution().getResolutionWidth());

		// With every camera info removed, a fresh read would find no cameras, so the second call's
		// full result shows CameraTaskManager served it from its cache.
		ShadowCamera.clearCameraInfo();
		DeviceCameras fromCache = CameraTaskManager.getDeviceCamerasInfo();
		assertEquals("1: 320x240 640x480 800x600", resolutions(fromCache.getBackCameraDetail()));
		assertEquals("1: 320x240 640x480 800x600", resolutions(fromCache.getFrontCameraDetail()));
		assertEquals("CAMERA_POSITION_FRONT", fromCache.getFrontCameraDetail().getCameraPosition());
	}

	@Test
	public void remainingPhotosUseTheMostPhotographedMatchingResolution() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		String dcim = DeviceManager.getCameraPhotoLocation();
		// The 3 photos at 800x600 outnumber the 2 at 640x480 and the single one at 1024x768, so
		// 800x600 is chosen. That gives 204800000 / 300000 = 682 photos by integer division and
		// 800*600 = 0.48 megapixels, with no override because the camera supports 800x600.
		addPhotos(dcim + "/Camera", 3, 800, 600, 300000);
		addPhotos(dcim + "/Camera", 2, 640, 480, 200000);
		addPhotos(dcim + "/Camera", 1, 1024, 768, 500000);
		// Outside DCIM: not counted.
		addPhotos("/sdcard/Pictures", 5, 800, 600, 900000);

		PhotoRemainingContainer container = CameraTaskManager.getRemainingPhotos(CameraTaskManager.getDeviceCamerasInfo());

		PhotoRemaining back = container.getBackCameraPhotoRemaining();
		assertEquals(AVAILABLE_BYTES / 300000, back.getCountPhotoRemaining());
		assertEquals(0.48f, back.getCameraPixels(), 0.0001f);
		assertFalse(back.isOverrideDeviceCameraResolution());
		// The front camera has the same sizes, so it picks the same group and gets 682.
		assertEquals(AVAILABLE_BYTES / 300000, container.getFrontCameraPhotoRemaining().getCountPhotoRemaining());
	}

	@Test
	public void photosAboveTheLargestCameraResolutionOverrideIt() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
		String dcim = DeviceManager.getCameraPhotoLocation();
		// The 4 photos at 1024x768 outnumber the 2 at 640x480 and lie above the camera's largest
		// 800x600, so the front estimate overrides: 1024*768 = 0.786432 megapixels and 204800000 /
		// 400000 = 512 photos.
		addPhotos(dcim, 2, 640, 480, 200000);
		addPhotos(dcim, 4, 1024, 768, 400000);

		DeviceCameras cameras = CameraTaskManager.getDeviceCamerasInfo();
		// With no back camera registered, the back status is 2 and the container holds no back
		// estimate.
		assertEquals(2, cameras.getBackCameraStatus());
		PhotoRemainingContainer container = CameraTaskManager.getRemainingPhotos(cameras);

		assertNull(container.getBackCameraPhotoRemaining());
		PhotoRemaining front = container.getFrontCameraPhotoRemaining();
		assertTrue(front.isOverrideDeviceCameraResolution());
		assertEquals(0.786432f, front.getOverridenCameraPixels(), 0.0001f);
		assertEquals(AVAILABLE_BYTES / 400000, front.getCountPhotoRemaining());
	}

	/**
	 * Builds a status-1 CameraDetail from width, height pairs in order; an odd number of values
	 * throws ArrayIndexOutOfBoundsException at the last i + 1.
	 */
	private static CameraDetail cameraDetail(int... widthsAndHeights) {
		ArrayList<CameraResolution> resolutions = new ArrayList<CameraResolution>();
		for (int i = 0; i < widthsAndHeights.length; i += 2) {
			CameraResolution resolution = new CameraResolution();
			resolution.setResolutionWidth(widthsAndHeights[i]);
			resolution.setResolutionHeight(widthsAndHeights[i + 1]);
			resolutions.add(resolution);
		}
		CameraDetail cameraDetail = new CameraDetail();
		cameraDetail.setCameraStatus(1);
		cameraDetail.setCameraResoutions(resolutions);
		return cameraDetail;
	}

	@Test
	public void frontEstimateSkipsTheBackCamerasOverrideCategory() {
		DeviceCameras cameras = new DeviceCameras();
		cameras.setBackCameraStatus(1);
		cameras.setBackCameraDetail(cameraDetail(640, 480));
		cameras.setFrontCameraStatus(1);
		cameras.setFrontCameraDetail(cameraDetail(640, 480, 1024, 768));
		String dcim = DeviceManager.getCameraPhotoLocation();
		// The back camera supports only 640x480, so the 6 photos at 1024x768 become its override:
		// 0.786432 megapixels and 204800000 / 300000 = 682. The front camera supports 1024x768,
		// yet it is expected to use the 3 photos at 640x480 (204800000 / 100000 = 2048 photos,
		// 0.3072 megapixels), so the group taken by the back override is not reused.
		addPhotos(dcim + "/Camera", 6, 1024, 768, 300000);
		addPhotos(dcim + "/Camera", 3, 640, 480, 100000);

		PhotoRemainingContainer container = CameraTaskManager.getRemainingPhotos(cameras);

		PhotoRemaining back = container.getBackCameraPhotoRemaining();
		assertEquals(AVAILABLE_BYTES / 300000, back.getCountPhotoRemaining());
		assertEquals(0.786432f, back.getOverridenCameraPixels(), 0.0001f);
		PhotoRemaining front = container.getFrontCameraPhotoRemaining();
		assertEquals(AVAILABLE_BYTES / 100000, front.getCountPhotoRemaining());
		assertEquals(0.3072f, front.getCameraPixels(), 0.0001f);
	}

	@Test
	public void noCamerasGiveAnEmptyContainer() {
		// Null cameras still produce a container, with both estimates null, rather than an
		// exception.
		PhotoRemainingContainer container = CameraTaskManager.getRemainingPhotos(null);

		assertNull(container.getBackCameraPhotoRemaining());
		assertNull(container.getFrontCameraPhotoRemaining());
	}
}
