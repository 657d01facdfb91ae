/*
 * Holds one width and height pair and derives its pixel count, which CameraDetail compares to pick
 * its largest resolution.
 */
package belderia.tool.myandroidphone.model;

/**
 * A picture size supported by a camera.
 */
public class CameraResolution {

	private int resolutionWidth;
	private int resolutionHeight;

	public int getResolutionWidth() {
		return resolutionWidth;
	}

	public void setResolutionWidth(int resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}

	public int getResolutionHeight() {
		return resolutionHeight;
	}

	public void setResolutionHeight(int resolutionHeight) {
		this.resolutionHeight = resolutionHeight;
	}

	/**
	 * Width times height.
	 */
	public long getResolutionInPixels() {
		// The width is widened to long before multiplying so large sizes cannot overflow int;
		// 50000 x 50000 gives 2500000000, which is beyond int's range.
		return (long) resolutionWidth * resolutionHeight;
	}
}
