package belderia.tool.myandroidphone.model;

/**
 * The front and back cameras of the device, each with its status as in CameraDetail.
 */
public class DeviceCameras {

	private int frontCameraStatus = -1;
	private int backCameraStatus = -1;
	private CameraDetail frontCameraDetail;
	private CameraDetail backCameraDetail;

	public int getFrontCameraStatus() {
		return frontCameraStatus;
	}

	public void setFrontCameraStatus(int frontCameraStatus) {
		this.frontCameraStatus = frontCameraStatus;
	}

	public int getBackCameraStatus() {
		return backCameraStatus;
	}

	public void setBackCameraStatus(int backCameraStatus) {
		this.backCameraStatus = backCameraStatus;
	}

	public CameraDetail getFrontCameraDetail() {
		return frontCameraDetail;
	}

	public void setFrontCameraDetail(CameraDetail frontCameraDetail) {
		this.frontCameraDetail = frontCameraDetail;
	}

	public CameraDetail getBackCameraDetail() {
		return backCameraDetail;
	}

	public void setBackCameraDetail(CameraDetail backCameraDetail) {
		this.backCameraDetail = backCameraDetail;
	}

	/**
	 * True when both cameras were read: each is present with resolutions (1) or absent (2).
	 */
	public boolean isCameraInfoAvailable() {
		return (frontCameraStatus == 1 || frontCameraStatus == 2)
				&& (backCameraStatus == 1 || backCameraStatus == 2);
	}
}
