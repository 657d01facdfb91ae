/*
 * Reports errors by printing stack traces. dispatchExceptionDetails logs through LogManager and
 * then prints an AppException built from the code and message; handleException only prints such an
 * AppException. Each AppException is thrown and caught in place, so no exception ever reaches the
 * caller.
 */
package belderia.tool.myandroidphone.manager;

import java.util.ArrayList;

import belderia.tool.myandroidphone.exception.AppException;
import belderia.tool.myandroidphone.model.ErrorCaseInfo;

public class ExceptionManager {
	
	public static void dispatchExceptionDetails(String errorCode,String errorMsg,Exception e) {
		// An incoming AppException has its own trace printed first, ahead of the log entry and the
		// new AppException.
		if(e instanceof AppException) {
			try {
				throw (AppException)e;
			} catch (AppException exception) {
				exception.printStackTrace();
			}
		}
		logException(errorCode,errorMsg,e);
		try {
			throw new AppException(errorCode, errorMsg);
		} catch (AppException exception) {
			exception.printStackTrace();
		}
		
	}

	public static void handleException(ArrayList<ErrorCaseInfo> errorCaseList,String fileName,String errorMsg,
			Exception e) {
		// TODO: Handle the different Error Cases
		try {
			throw new AppException(fileName, errorMsg);
		} catch (AppException exception) {
			exception.printStackTrace();
		}
		
	}
	
	private static void logException(String fileName, String errorMsg, Exception e) {
		LogManager.getInstance().addLog(fileName, errorMsg, e);
	}

}
