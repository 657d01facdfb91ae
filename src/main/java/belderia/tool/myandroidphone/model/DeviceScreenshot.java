package belderia.tool.myandroidphone.model;

import java.io.Serializable;

/**
 * The screenshot option that works on a device, sent to the webservice to be saved.
 */
public class DeviceScreenshot implements Serializable {

	private static final long serialVersionUID = 1L;

	private DeviceInfo deviceInfo;
	private Screenshot screenshot;

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public Screenshot getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(Screenshot screenshot) {
		this.screenshot = screenshot;
	}
}
