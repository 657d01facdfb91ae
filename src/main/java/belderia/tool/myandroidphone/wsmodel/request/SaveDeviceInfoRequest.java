package belderia.tool.myandroidphone.wsmodel.request;

/**
 * Saves the screenshot option that works on a device.
 */
public class SaveDeviceInfoRequest extends GetDeviceInfoRequest {

	private String screenshotOptionCode;

	public String getScreenshotOptionCode() {
		return screenshotOptionCode;
	}

	public void setScreenshotOptionCode(String screenshotOptionCode) {
		this.screenshotOptionCode = screenshotOptionCode;
	}
}
