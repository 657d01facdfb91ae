/*
 * A plain mutable bean for a screen's width and height in pixels. Both are 0 until set, and no
 * method checks or relates them.
 */
package belderia.tool.myandroidphone.model;

/**
 * A screen size in pixels.
 */
public class DeviceScreenSize {

	private int screenWidthInPixels;
	private int screenHeightInPixels;

	public int getScreenWidthInPixels() {
		return screenWidthInPixels;
	}

	public void setScreenWidthInPixels(int screenWidthInPixels) {
		this.screenWidthInPixels = screenWidthInPixels;
	}

	public int getScreenHeightInPixels() {
		return screenHeightInPixels;
	}

	public void setScreenHeightInPixels(int screenHeightInPixels) {
		this.screenHeightInPixels = screenHeightInPixels;
	}
}
