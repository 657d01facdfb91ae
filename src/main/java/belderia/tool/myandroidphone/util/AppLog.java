package belderia.tool.myandroidphone.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AppLog {

    /**
     * The log level for the application. You can set the log level using this.
     * This value is checked against constants defined in android.util.Log
     * e.g. For debug level logging, set this variable to android.util.Log.DEBUG
     *
     * Log.VERBOSE (Log Level = 2)
     * Log.DEBUG   (Log Level = 3)
     * Log.INFO    (Log Level = 4)
     * Log.WARN    (Log Level = 5)
     * Log.ERROR   (Log Level = 6)
     */
    private static int LEVEL = android.util.Log.ERROR;

    /**
     * The last exception raised while writing the log file.
     * */
    private static IOException lastException;

    /**
     * Use the methods of this instead of the standard android.util.Log
     */

    /* Verbose logging */
    public static void verbose(String tag, String msg) {
        // With LEVEL at ERROR (6), verbose, debug, info and warning calls are all skipped. Only
        // error calls that pass an exception reach logcat.
        if (LEVEL <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    /* Debug logging */
    public static void debug(String tag, String msg) {
        if (LEVEL <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    /* Information logging */
    public static void info(String tag, String msg) {
        if (LEVEL <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    /* Warning logging */
    public static void warning(String tag, String msg) {
        if (LEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    /* Error logging without an exception is disabled. */
    public static void error(String tag, String msg) {
    }
    /**
     * This is the only error overload that writes anything.
     */
    public static void error(String tag, String msg, Exception e) {
        if (LEVEL <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg,e);
        }
    }

    /**
     * Appends the specified string as a new line to a log file
     * on the external storage, if it is mounted.
     *
     * @param strValue
     */
    public static void appendLog(String strValue) {

        String sdcardState = Environment.getExternalStorageState();

        // Nothing is written unless external storage is mounted. Otherwise the call returns
        // silently.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {

            final File logDumpFile = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath()+"/myandroidphone-log.txt");
            BufferedWriter writer = null;

            // The file is created on first use. If creation fails, the append below still tries to
            // open it.
            if (logDumpFile != null && !logDumpFile.exists()) {
                try {
                    logDumpFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (logDumpFile != null) {
                try {
                    // Append mode, so each call adds one line after the existing content instead
                    // of replacing it.
                    writer = new BufferedWriter(new FileWriter(logDumpFile, true));
                    writer.append(strValue);
                    writer.newLine();
                } catch (IOException ie) {

                    // Only IOExceptions are kept in lastException. Other throwables are printed
                    // and dropped.
                    lastException = ie;
                    lastException.printStackTrace();

                } catch (Throwable t) {
                    t.printStackTrace();

                } finally {

                    // Closing flushes the buffered line. Without it the text may never reach the
                    // file.
                    if (writer != null) {

                        try {
                            writer.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
