package belderia.tool.myandroidphone.wsmodel.response;

/**
 * The error of a webservice response: 0 means none.
 */
public class ErrorInfo {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
