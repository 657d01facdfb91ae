package belderia.tool.myandroidphone.model;

/**
 * The photos remaining for the back and the front camera; null for a camera with no estimate.
 */
public class PhotoRemainingContainer {

	private PhotoRemaining backCameraPhotoRemaining;
	private PhotoRemaining frontCameraPhotoRemaining;

	public PhotoRemaining getBackCameraPhotoRemaining() {
		return backCameraPhotoRemaining;
	}

	public void setBackCameraPhotoRemaining(PhotoRemaining backCameraPhotoRemaining) {
		this.backCameraPhotoRemaining = backCameraPhotoRemaining;
	}

	public PhotoRemaining getFrontCameraPhotoRemaining() {
		return frontCameraPhotoRemaining;
	}

	public void setFrontCameraPhotoRemaining(PhotoRemaining frontCameraPhotoRemaining) {
		this.frontCameraPhotoRemaining = frontCameraPhotoRemaining;
	}
}
