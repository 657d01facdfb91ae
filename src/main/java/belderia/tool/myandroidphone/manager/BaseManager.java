package belderia.tool.myandroidphone.manager;

import belderia.tool.myandroidphone.exception.MyAndroidServiceException;
import belderia.tool.myandroidphone.wsmodel.response.ErrorInfo;

/**
 * 
 * <b>BaseManager </b> holds common requirements of the Manager classes
 * like logging the service errors.
 * 
 */

public class BaseManager {

	/**
	 * Logs the service errors returned in the ErrorInfo object. Caller should pass
	 * the ErrorInfo object returned in the response model from the web-service. 
	 * 
	 * @param errorInfo contains the response error code and the error message.
	 */
	static void logServiceError(final ErrorInfo errorInfo) 
	{
		// A null ErrorInfo or a code of 0 means there is nothing to log, so only non-zero codes
		// get logged.
		if (errorInfo == null || errorInfo.getCode() == 0) {
			return;
		}
		
		final MyAndroidServiceException myAndroidServiceException = new MyAndroidServiceException();
		myAndroidServiceException.setErrorCode(errorInfo.getCode());
		myAndroidServiceException.setErrorMessage(errorInfo.getMessage());
		try 
		{
			// The exception is thrown and caught at once so its stack trace is printed and it
			// never leaves this method.
			throw myAndroidServiceException;
		} 
		catch (MyAndroidServiceException e) 
		{
			// Logging an error instead of exiting the app.
			e.printStackTrace();
		}
	}
}
