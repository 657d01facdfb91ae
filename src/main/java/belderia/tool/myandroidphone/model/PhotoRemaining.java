package belderia.tool.myandroidphone.model;

/**
 * The photos that still fit on the device for one camera, at the resolution in mega pixels the
 * estimate is based on.
 */
public class PhotoRemaining {

	private int countPhotoRemaining;
	private float cameraPixels;
	private boolean overrideDeviceCameraResolution;
	private float overridenCameraPixels;

	public int getCountPhotoRemaining() {
		return countPhotoRemaining;
	}

	public void setCountPhotoRemaining(int countPhotoRemaining) {
		this.countPhotoRemaining = countPhotoRemaining;
	}

	public float getCameraPixels() {
		return cameraPixels;
	}

	public void setCameraPixels(float cameraPixels) {
		this.cameraPixels = cameraPixels;
	}

	/**
	 * True when the photos show a resolution above the camera's largest reported one.
	 */
	public boolean isOverrideDeviceCameraResolution() {
		return overrideDeviceCameraResolution;
	}

	public void setOverrideDeviceCameraResolution(boolean overrideDeviceCameraResolution) {
		this.overrideDeviceCameraResolution = overrideDeviceCameraResolution;
	}

	public float getOverridenCameraPixels() {
		return overridenCameraPixels;
	}

	public void setOverridenCameraPixels(float overridenCameraPixels) {
		this.overridenCameraPixels = overridenCameraPixels;
	}
}
