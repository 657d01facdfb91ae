package belderia.tool.myandroidphone.exception;

/**
 * An application error with its error code (or the file it came from) and its message.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public AppException(String errorCode, String message) {
		super(errorCode + ": " + message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
