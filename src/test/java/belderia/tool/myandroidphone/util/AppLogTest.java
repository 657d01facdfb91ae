/*
 * Checks that AppLog appends lines to a text file on external storage only while that storage is
 * mounted. It also checks that ExceptionManager prints exception details to standard output
 * instead of throwing.
 */
package belderia.tool.myandroidphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import belderia.tool.myandroidphone.exception.AppException;
import belderia.tool.myandroidphone.manager.ExceptionManager;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

	@Test
	public void linesAreAppendedOnlyToMountedStorage() throws Exception {
		File logFile = new File(Environment.getExternalStorageDirectory(), "myandroidphone-log.txt");
		// While storage is unmounted the line is dropped and no file is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		AppLog.appendLog("lost");
		assertFalse(logFile.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppLog.appendLog("first");
		AppLog.appendLog("second");
		// Each line ends with a newline, and later calls append to the file rather than overwrite
		// it.
		assertEquals("first\nsecond\n", new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void exceptionDetailsAreLoggedWithoutThrowing() {
		PrintStream systemOut = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// System.out is redirected and restored in finally; the printed details give the error
		// code, then the message on the next line.
		System.setOut(new PrintStream(output, true));
		try {
			ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1003", "bad json", new AppException("E1", "cause"));
		} finally {
			System.setOut(systemOut);
		}
		assertTrue(output.toString(), output.toString().contains("Exception Occurred : ERROR_CODE_1003\nMessage : bad json"));
	}
}
