package belderia.tool.myandroidphone.model;

import java.util.ArrayList;

/**
 * One camera of the device. Status: 1 present with resolutions, 2 no such camera, 3 present
 * without resolutions, -1 never read.
 */
public class CameraDetail {

	private int cameraStatus = -1;
	private String cameraPosition;
	private ArrayList<CameraResolution> cameraResoutions;

	public int getCameraStatus() {
		return cameraStatus;
	}

	public void setCameraStatus(int cameraStatus) {
		this.cameraStatus = cameraStatus;
	}

	/**
	 * CAMERA_POSITION_FRONT or CAMERA_POSITION_BACK.
	 */
	public String getCameraPosition() {
		return cameraPosition;
	}

	public void setCameraPosition(String cameraPosition) {
		this.cameraPosition = cameraPosition;
	}

	public ArrayList<CameraResolution> getCameraResoutions() {
		return cameraResoutions;
	}

	public void setCameraResoutions(ArrayList<CameraResolution> cameraResoutions) {
		this.cameraResoutions = cameraResoutions;
	}

	/**
	 * The resolution with the most pixels, or null when there is none.
	 */
	public CameraResolution getMaxCameraResolution() {
		CameraResolution maxCameraResolution = null;

		if (cameraResoutions != null) {
			for (CameraResolution cameraResolution : cameraResoutions) {
				if (cameraResolution != null && (maxCameraResolution == null
						|| cameraResolution.getResolutionInPixels() > maxCameraResolution.getResolutionInPixels())) {
					maxCameraResolution = cameraResolution;
				}
			}
		}

		return maxCameraResolution;
	}
}
