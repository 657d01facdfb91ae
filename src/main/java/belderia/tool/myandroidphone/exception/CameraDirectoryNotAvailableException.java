package belderia.tool.myandroidphone.exception;

/**
 * Raised when the device has no camera photo (DCIM) directory.
 */
public class CameraDirectoryNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;
}
