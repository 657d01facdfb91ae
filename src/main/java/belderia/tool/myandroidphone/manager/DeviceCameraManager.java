package belderia.tool.myandroidphone.manager;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import belderia.tool.myandroidphone.model.CameraDetail;
import belderia.tool.myandroidphone.model.CameraResolution;
import belderia.tool.myandroidphone.model.DeviceCameras;

/**
 * Reads the front and back cameras of the device with android.hardware.Camera.
 */
public class DeviceCameraManager {

	/**
	 * A camera the device does not have gets status 2. The first camera found for a facing is
	 * read: status 1 with its supported picture sizes, or 3 when it gives none or cannot be
	 * opened.
	 */
	@SuppressWarnings("deprecation")
	public static DeviceCameras getDeviceCamerasInfo() {
		CameraDetail frontCameraDetail = new CameraDetail();
		frontCameraDetail.setCameraStatus(2);
		frontCameraDetail.setCameraPosition("CAMERA_POSITION_FRONT");
		CameraDetail backCameraDetail = new CameraDetail();
		backCameraDetail.setCameraStatus(2);
		backCameraDetail.setCameraPosition("CAMERA_POSITION_BACK");

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
			Camera.getCameraInfo(cameraId, cameraInfo);
			CameraDetail cameraDetail = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
					? frontCameraDetail : backCameraDetail;

			if (cameraDetail.getCameraStatus() == 2) {
				readCameraResolutions(cameraId, cameraDetail);
			}
		}

		DeviceCameras deviceCameras = new DeviceCameras();
		deviceCameras.setFrontCameraDetail(frontCameraDetail);
		deviceCameras.setFrontCameraStatus(frontCameraDetail.getCameraStatus());
		deviceCameras.setBackCameraDetail(backCameraDetail);
		deviceCameras.setBackCameraStatus(backCameraDetail.getCameraStatus());

		return deviceCameras;
	}

	@SuppressWarnings("deprecation")
	private static void readCameraResolutions(int cameraId, CameraDetail cameraDetail) {
		ArrayList<CameraResolution> resolutions = new ArrayList<CameraResolution>();
		Camera camera = null;

		try {
			camera = Camera.open(cameraId);
			List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();

			if (pictureSizes != null) {
				for (Camera.Size pictureSize : pictureSizes) {
					CameraResolution resolution = new CameraResolution();
					resolution.setResolutionWidth(pictureSize.width);
					resolution.setResolutionHeight(pictureSize.height);
					resolutions.add(resolution);
				}
			}
		} catch (Exception e) {
			// A camera in use or failing to open is present, without resolutions.
		} finally {
			if (camera != null) {
				camera.release();
			}
		}

		cameraDetail.setCameraResoutions(resolutions);
		cameraDetail.setCameraStatus(resolutions.isEmpty() ? 3 : 1);
	}
}
