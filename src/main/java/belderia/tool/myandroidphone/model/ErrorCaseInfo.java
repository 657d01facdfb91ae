package belderia.tool.myandroidphone.model;

/**
 * One error case handed to ExceptionManager.handleException.
 */
public class ErrorCaseInfo {

}
