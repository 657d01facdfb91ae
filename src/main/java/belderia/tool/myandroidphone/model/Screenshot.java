/*
 * Wraps a single option code as a Serializable bean; the code is meant to be one of the strings in
 * AppConstants.SCREENSHOT_OPTIONS_STACK. It is null until set, and the setter does not check it
 * against that list.
 */
package belderia.tool.myandroidphone.model;

import java.io.Serializable;

/**
 * A screenshot option, by its code in AppConstants.SCREENSHOT_OPTIONS_STACK.
 */
public class Screenshot implements Serializable {

	private static final long serialVersionUID = 1L;

	private String screenshotOptionCode;

	public String getScreenshotOptionCode() {
		return screenshotOptionCode;
	}

	public void setScreenshotOptionCode(String screenshotOptionCode) {
		this.screenshotOptionCode = screenshotOptionCode;
	}
}
