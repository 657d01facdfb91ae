/*
 * Estimates how many more photos fit in free storage for the back and front cameras, based on
 * per-resolution photo statistics gathered from the camera folder. Camera details come from a
 * persisted cache, or from the device when the cache has nothing usable, and fresh results are
 * persisted. For each camera, the photo categories whose size matches a supported resolution are
 * filtered and the top one by the categories' natural ordering is picked. That pick may be
 * replaced by a larger category the camera does not list, and free bytes are then divided by that
 * category's average file size. The back camera is handled first, and its outcome decides which
 * category the front camera uses.
 */
package belderia.tool.myandroidphone.manager;

import java.util.ArrayList;
import java.util.Collections;

import belderia.tool.myandroidphone.model.CameraDetail;
import belderia.tool.myandroidphone.model.CameraResolution;
import belderia.tool.myandroidphone.model.DeviceCameras;
import belderia.tool.myandroidphone.model.PhotoCategoryInfo;
import belderia.tool.myandroidphone.model.PhotoRemaining;
import belderia.tool.myandroidphone.model.PhotoRemainingContainer;

public class CameraTaskManager {
	private static int remainingPhotos;

	private static long calculateAverageCameraPictureSize(float pixels) {
		return 0;
	}

	public static DeviceCameras getDeviceCamerasInfo() {
		DeviceCameras cameras = null;

		boolean isCameraInfoAvailableFromPersistentCache = PersistenceManager
				.isCameraInfoAvailableFromPersistentCache();

		if (isCameraInfoAvailableFromPersistentCache) {
			cameras = PersistenceManager.getDeviceCamerasInfoFromPersistentCache();
		}

		// The device is queried when the cache is missing, returned null, or holds no camera info.
		// A non-null fresh result is persisted so later calls can be served from the cache.
		if (!isCameraInfoAvailableFromPersistentCache
				|| cameras == null || !cameras.isCameraInfoAvailable()) {
			cameras = DeviceCameraManager.getDeviceCamerasInfo();

			if (cameras != null) {
				PersistenceManager.persistDeviceCameraInfo(cameras);
			}
		}

		return cameras;
	}

	private static ArrayList<PhotoCategoryInfo> getMatchingPhotoCategoryInfo(
			ArrayList<CameraResolution> resolutions,
			ArrayList<PhotoCategoryInfo> allPhotoCategoryInfos) {
		ArrayList<PhotoCategoryInfo> list = new ArrayList<PhotoCategoryInfo>();

		for (PhotoCategoryInfo photoCategoryInfo : allPhotoCategoryInfos) {
			// A null resolution list matches nothing, so the result is empty instead of failing;
			// otherwise a category is kept when any camera resolution matches it in either
			// orientation.
			if (resolutions != null && isPhotoResolutionOnCamera(photoCategoryInfo, resolutions)) {
				list.add(photoCategoryInfo);
			}
		}

		return list;
	}

	private static PhotoCategoryInfo getMaxPhotoCategoryInfo(
			ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		PhotoCategoryInfo photoCategoryInfo = null;

		// Collections.max throws on an empty list, hence the size check; null or empty input gives
		// null.
		if (photoCategoryInfos != null && photoCategoryInfos.size() > 0) {
			photoCategoryInfo = Collections.max(photoCategoryInfos);
		}

		return photoCategoryInfo;
	}

	/**
	 * Returns the top category across all photos only when its pixel count is larger than the
	 * camera's own maximum resolution, otherwise null. For example, a 4000x3000 category
	 * (12,000,000 pixels) against a camera maximum of 3264x2448 (7,990,272 pixels) is returned. A
	 * camera with no maximum resolution counts as 0 pixels, so any category with positive pixels
	 * is returned.
	 */
	private static PhotoCategoryInfo getMissingPhotoCategoryInfo(CameraDetail cameraDetail,
			ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		PhotoCategoryInfo photoCategoryInfo = null;

		if (photoCategoryInfos != null && photoCategoryInfos.size() > 0) {
			photoCategoryInfo = Collections.max(photoCategoryInfos);
			float deviceMaxCameraPixels = photoCategoryInfo.getResolutionInPixels();
			CameraResolution maxCameraSupportedResolution = cameraDetail.getMaxCameraResolution();
			float cameraMaxPixels = 0;

			if (maxCameraSupportedResolution != null) {
				cameraMaxPixels = maxCameraSupportedResolution.getResolutionInPixels();
			}

			// Equal pixel counts also give null, so a category is returned only when it is
			// strictly larger than the camera maximum.
			if (deviceMaxCameraPixels <= cameraMaxPixels) {
				photoCategoryInfo = null;
			}
		}

		return photoCategoryInfo;
	}

	private static long getPhotoAverageFileSize(PhotoCategoryInfo photoCategoryInfo,
			boolean isFrontCameraPhoto) {
		long averageFileSizeBytes = 0;

		if (photoCategoryInfo != null) {
			String resolutionInWidthAndHeight = photoCategoryInfo.getResolutionInWidthAndHeight();

			// A stored average for this resolution and camera side takes priority; 0 is treated as
			// nothing stored.
			averageFileSizeBytes = PersistenceManager.getAverageSizeCameraPhoto(
					resolutionInWidthAndHeight, isFrontCameraPhoto);

			if (averageFileSizeBytes == 0) {
				averageFileSizeBytes = photoCategoryInfo.getAverageSizePhoto();

				// The category's own average is persisted only once it rests on at least 25 photos
				// and is positive. Until then it is re-read from the category on each call.
				if (photoCategoryInfo.getCountOfPhotos() >= 25 && averageFileSizeBytes > 0) {
					PersistenceManager.persistAverageSizeCameraPhoto(resolutionInWidthAndHeight,
							isFrontCameraPhoto, averageFileSizeBytes);
				}
			}
		}

		return averageFileSizeBytes;
	}

	/**
	 * Returns whichever argument compareTo ranks higher, and p2 on a tie. When one argument is
	 * null the other is returned, and when both are null the result is null.
	 */
	private static PhotoCategoryInfo getPhotoCategoryInfoWithHighestPhotoCount(PhotoCategoryInfo p1,
			PhotoCategoryInfo p2) {
		PhotoCategoryInfo photoCategoryInfo = null;

		if (p1 != null && p2 != null) {
			int compare = p1.compareTo(p2);

			if (compare > 0) {
				photoCategoryInfo = p1;
			} else {
				photoCategoryInfo = p2;
			}
		} else if (p1 != null) {
			photoCategoryInfo = p1;
		} else if (p2 != null) {
			photoCategoryInfo = p2;
		}

		return photoCategoryInfo;
	}

	/**
	 * The public entry point reads the DCIM path, the aggregated photo info for it and the
	 * available memory for it, then delegates. A null cameras argument yields an empty container.
	 */
	public static PhotoRemainingContainer getRemainingPhotos(DeviceCameras cameras) {
		String cameraPhotoLocation = DeviceManager.getCameraPhotoLocation();
		PhotoRemainingContainer photoRemainingContainer = null;

		if (cameras != null) {
			ArrayList<PhotoCategoryInfo> aggregatedPhotoInfo = CameraContentManager
					.getAggregatedPhotoInfo(cameraPhotoLocation);
			long availableMemorySize = PersistenceManager.getAvailableMemorySize(cameraPhotoLocation);
			photoRemainingContainer = CameraTaskManager.getRemainingPhotos(cameras,
					aggregatedPhotoInfo, availableMemorySize);
		} else {
			photoRemainingContainer = new PhotoRemainingContainer();
		}

		return photoRemainingContainer;
	}

	private static PhotoRemainingContainer getRemainingPhotos(DeviceCameras cameras,
			ArrayList<PhotoCategoryInfo> aggregatedPhotoCategoryInfo, long availableMemorySize) {
		PhotoCategoryInfo photoCategoryInfo = null;
		PhotoCategoryInfo backOverridenPhotoCategoryInfo = null;

		PhotoCategoryInfo frontOverridenPhotoCategoryInfo = null;
		int remainingPhotosCount = 0;
		long averageSizePhoto;
		PhotoRemaining photoRemaining = null;
		// Set to false only when the back camera was examined but produced no estimate. Together
		// with isBackCameraPhotoRemainingSet, it selects the front-camera branch below.
		boolean isCameraNumberZeroPreferred = true;
		boolean isBackCameraPhotoRemainingSet = false;

		PhotoRemainingContainer photoRemainingContainer = new PhotoRemainingContainer();

		if (cameras.getBackCameraStatus() == 1) {

			CameraDetail backCameraDetail = cameras.getBackCameraDetail();

			if (backCameraDetail != null) {
				ArrayList<PhotoCategoryInfo> matchingPhotoCategoryInfo = getMatchingPhotoCategoryInfo(
						backCameraDetail.getCameraResoutions(), aggregatedPhotoCategoryInfo);

				photoCategoryInfo = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfo);

				PhotoCategoryInfo deviceMaxCameraResolutionInfo = null;

				// The override candidate is kept in backOverridenPhotoCategoryInfo so that the
				// front camera can avoid reusing the same category.
				if (aggregatedPhotoCategoryInfo != null
						&& aggregatedPhotoCategoryInfo.size() > 0 
						) {
					deviceMaxCameraResolutionInfo = getMissingPhotoCategoryInfo(backCameraDetail,
							aggregatedPhotoCategoryInfo);
					backOverridenPhotoCategoryInfo = deviceMaxCameraResolutionInfo;
				}

				// The top matched category and the override candidate compete, and the one ranked
				// higher is used.
				photoCategoryInfo = getPhotoCategoryInfoWithHighestPhotoCount(photoCategoryInfo,
						deviceMaxCameraResolutionInfo);

				if (photoCategoryInfo != null) {
					averageSizePhoto = getPhotoAverageFileSize(photoCategoryInfo, false);

					if (averageSizePhoto > 0) {
						// Integer division truncates: 1,000,000,000 free bytes with a
						// 3,000,000-byte average gives 333 photos.
						remainingPhotosCount = (int) (availableMemorySize / averageSizePhoto);


						photoRemaining = new PhotoRemaining();
						photoRemaining.setCountPhotoRemaining(remainingPhotosCount);
						photoRemaining.setCameraPixels(photoCategoryInfo.getResolutionInMegaPixels());

						// The override flag is set whenever a candidate exists, even when the
						// matched category won the comparison above.
						if (deviceMaxCameraResolutionInfo != null) {
							photoRemaining.setOverrideDeviceCameraResolution(true);
							photoRemaining.setOverridenCameraPixels(deviceMaxCameraResolutionInfo
									.getResolutionInMegaPixels());
						}

						photoRemainingContainer.setBackCameraPhotoRemaining(photoRemaining);
						isBackCameraPhotoRemainingSet = true;
					} else {
						isCameraNumberZeroPreferred = false;
					}
				} else {
					isCameraNumberZeroPreferred = false;
				}
			}
		}

		if (cameras.getFrontCameraStatus() == 1) {

			CameraDetail frontCameraDetail = cameras.getFrontCameraDetail();

			if (frontCameraDetail != null) {
				ArrayList<PhotoCategoryInfo> matchingPhotoCategoryInfo = getMatchingPhotoCategoryInfo(
						frontCameraDetail.getCameraResoutions(), aggregatedPhotoCategoryInfo);

				photoCategoryInfo = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfo);

				// Back camera handled: use the largest front resolution, or the second largest when
				// the back camera was overridden with the largest.
				// Back camera was checked but gave no result: use the second largest.
				// Back camera not checked: use the largest, possibly overridden.
				if (isBackCameraPhotoRemainingSet) {
					if (photoCategoryInfo != null) {
						if (photoCategoryInfo.equals(backOverridenPhotoCategoryInfo)) {
							// This gives null when fewer than two categories match, and in that
							// case no front estimate is stored.
							photoCategoryInfo = getSecondMaxPhotoCategoryInfo(matchingPhotoCategoryInfo);
						}
					}
				} else if (isCameraNumberZeroPreferred) {
					// An override is considered for the front camera only when the back camera
					// status is 2; otherwise the plain top match is used.
					if (cameras.getBackCameraStatus() == 2) {
						frontOverridenPhotoCategoryInfo = getMissingPhotoCategoryInfo(
								frontCameraDetail, aggregatedPhotoCategoryInfo);

						photoCategoryInfo = getPhotoCategoryInfoWithHighestPhotoCount(photoCategoryInfo,
								frontOverridenPhotoCategoryInfo);
					}
				} else {
					// This is null when fewer than two categories match, which leaves the front
					// camera without an estimate.
					photoCategoryInfo = getSecondMaxPhotoCategoryInfo(matchingPhotoCategoryInfo);
				}

				if (photoCategoryInfo != null) {
					averageSizePhoto = getPhotoAverageFileSize(photoCategoryInfo, true);

					if (averageSizePhoto > 0) {
						remainingPhotosCount = (int) (availableMemorySize / averageSizePhoto);
						remainingPhotos = remainingPhotosCount;

						photoRemaining = new PhotoRemaining();
						photoRemaining.setCountPhotoRemaining(remainingPhotosCount);
						photoRemaining.setCameraPixels(photoCategoryInfo.getResolutionInMegaPixels());

						if (frontOverridenPhotoCategoryInfo != null) {
							photoRemaining.setOverrideDeviceCameraResolution(true);
							photoRemaining
									.setOverridenCameraPixels(frontOverridenPhotoCategoryInfo
											.getResolutionInMegaPixels());
						}

						photoRemainingContainer.setFrontCameraPhotoRemaining(photoRemaining);
					}
				}
			}
		}

		return photoRemainingContainer;
	}

	/**
	 * The caller's list is sorted in place into ascending natural order, and the element before
	 * the last is taken: for a sorted list [A, B, C] the result is B. Fewer than two elements
	 * gives null.
	 */
	private static PhotoCategoryInfo getSecondMaxPhotoCategoryInfo(
			ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		PhotoCategoryInfo photoCategoryInfo = null;

		if (photoCategoryInfos != null && photoCategoryInfos.size() > 1) {
			Collections.sort(photoCategoryInfos);

			photoCategoryInfo = photoCategoryInfos.get(photoCategoryInfos.size() - 2);
		}

		return photoCategoryInfo;
	}

	private static boolean isPhotoResolutionOnCamera(PhotoCategoryInfo photoCategoryInfo,
			ArrayList<CameraResolution> resolutions) {
		boolean isFound = false;
		final int photoWidth = photoCategoryInfo.getPhotoWidth();
		final int photoHeight = photoCategoryInfo.getPhotoHeight();
		for (CameraResolution cameraResolution : resolutions) {
			if (cameraResolution != null) {
				final int resolutionWidth = cameraResolution.getResolutionWidth();
				final int resolutionHeight = cameraResolution.getResolutionHeight();

				// Orientation is ignored, so a 3000x4000 photo matches a 4000x3000 resolution.
				// Null entries are skipped, and the loop stops at the first match.
				if ((resolutionWidth == photoWidth && resolutionHeight == photoHeight)
						|| (resolutionWidth == photoHeight && resolutionHeight == photoWidth)) {
					isFound = true;
					break;
				}
			}
		}
		return isFound;
	}
}
