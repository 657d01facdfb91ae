/*
 * Carries the device's manufacturer name, model and API level as a Serializable bean, which
 * DeviceScreenshot pairs with a Screenshot. It has only getters and setters and checks nothing.
 */
package belderia.tool.myandroidphone.model;

import java.io.Serializable;

/**
 * The device's manufacturer, model and Android API level.
 */
public class DeviceInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String deviceManufacturerName;
	private String deviceModel;
	private int androidApiVersion;

	public String getDeviceManufacturerName() {
		return deviceManufacturerName;
	}

	public void setDeviceManufacturerName(String deviceManufacturerName) {
		this.deviceManufacturerName = deviceManufacturerName;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public int getAndroidApiVersion() {
		return androidApiVersion;
	}

	public void setAndroidApiVersion(int androidApiVersion) {
		this.androidApiVersion = androidApiVersion;
	}
}
