/*
 * Carries the device's manufacturer, model and API level as the body of a webservice lookup.
 * SaveDeviceInfoRequest extends it and adds the option code, so a save sends these same three
 * device fields.
 */
package belderia.tool.myandroidphone.wsmodel.request;

/**
 * Asks the webservice for the screenshot option of a device.
 */
public class GetDeviceInfoRequest extends MasterRequest {

	private String deviceManufacturerName;
	private String deviceModel;
	/**
	 * A primitive int, not Integer, so an unset value is written as 0 rather than null.
	 */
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
