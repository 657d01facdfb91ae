package belderia.tool.myandroidphone.wsmodel.response;

/**
 * The base of every webservice response; it carries the error, if any.
 */
public class MasterResponse {

	private ErrorInfo error;

	public ErrorInfo getError() {
		return error;
	}

	public void setError(ErrorInfo error) {
		this.error = error;
	}
}
