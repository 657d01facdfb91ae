/*
 * Prints error reports to standard output through one instance that is created lazily. addLog is
 * the only public entry: it writes a header with the file name and the message, then the
 * exception's stack trace.
 */
package belderia.tool.myandroidphone.manager;

public class LogManager  {
	
	public static LogManager logManager = null;
	
	private LogManager() {
		
	}
	
	public static LogManager getInstance() {
		if(logManager == null) {
			logManager = new LogManager();
		}
		return logManager;
	}
	
	private void printLog(String fileName,String errorMessage,Exception e) {
		StringBuilder logBuilder = new StringBuilder();
		logBuilder.append("\n");
		logBuilder.append("Exception Occurred : "+fileName);
		logBuilder.append("\nMessage : "+errorMessage+"\n");
		System.out.println(logBuilder);
		// e must be non-null, because its trace is printed unconditionally.
		e.printStackTrace();
	}
	
	public void addLog(String fileName,String errorMessage,Exception e) {
		printLog(fileName,errorMessage,e);
	}

}
