/*
 * Holds the webservice's answer to a device lookup: the saved option code, a verified flag and,
 * through MasterResponse, an error.
 */
package belderia.tool.myandroidphone.wsmodel.response;

/**
 * The screenshot option saved for a device, and whether it is verified.
 */
public class GetDeviceInfoResponse extends MasterResponse {

	private String screenshotOptionCode;
	/**
	 * A primitive boolean, so a response without this field leaves it false.
	 */
	private boolean screenshotVerified;

	public String getScreenshotOptionCode() {
		return screenshotOptionCode;
	}

	public void setScreenshotOptionCode(String screenshotOptionCode) {
		this.screenshotOptionCode = screenshotOptionCode;
	}

	public boolean isScreenshotVerified() {
		return screenshotVerified;
	}

	public void setScreenshotVerified(boolean screenshotVerified) {
		this.screenshotVerified = screenshotVerified;
	}
}
