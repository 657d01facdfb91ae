package belderia.tool.myandroidphone.exception;

/**
 * An error returned by the webservice: its error code and message.
 */
public class MyAndroidServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * The printed stack trace shows the code and the message of the service.
	 */
	@Override
	public String getMessage() {
		return errorCode + ": " + errorMessage;
	}
}
