/*
 * Tests the call log summary, the contact photo lookup and the duration and time formatting, using
 * content providers registered under Robolectric. Calls go into a TableProvider registered for the
 * call log authority, so analyzeCallLogs runs its own selection and sort order on real rows. A
 * ContactsProvider subclass answers just the lookups the photo code makes. Each test registers its
 * provider before calling the managers.
 */
package belderia.tool.myandroidphone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import belderia.tool.myandroidphone.TableProvider;
import belderia.tool.myandroidphone.model.CallContactDetailsData;
import belderia.tool.myandroidphone.model.CallDetailsData;
import belderia.tool.myandroidphone.model.CallDetailsInfo;
import belderia.tool.myandroidphone.util.AppUtil;
import belderia.tool.myandroidphone.util.CallTimeWindow;

@RunWith(RobolectricTestRunner.class)
public class CallTaskManagerTest {

	/**
	 * One hour in milliseconds, the unit used to place calls around the start of today.
	 */
	private static final long HOUR = 3600000L;

	/**
	 * Inserts one incoming call. The tests expect a call with a null name to be listed as an
	 * unknown number.
	 */
	private static void addCall(String name, String number, long date, long duration) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.CACHED_NAME, name);
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.DATE, date);
		values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
		values.put(CallLog.Calls.DURATION, duration);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}

	/**
	 * Each contact as name(number): its call durations; each unknown number as number.
	 */
	private static String summary(CallDetailsData data) {
		List<String> entries = new ArrayList<String>();
		for (CallContactDetailsData contact : data.getKnownContactCallList()) {
			StringBuilder entry = new StringBuilder(contact.getName() + "(" + contact.getNumber() + "):");
			for (CallDetailsInfo call : contact.getCallsMultipleDatas()) {
				entry.append(' ').append(call.getCallDuration());
			}
			entries.add(entry.toString());
		}
		for (CallContactDetailsData unknown : data.getUnknownContactCallList()) {
			entries.add(unknown.getNumber());
		}
		// List.toString gives the bracketed, comma-separated form the assertions compare: known
		// contacts first, then unknown numbers.
		return entries.toString();
	}

	@Test
	public void callsAreSummedUpPerWindowAndContact() {
		Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
		// Every call date is an offset from local midnight today, so the windows do not depend on
		// the hour the test runs.
		long todayBegin = AppUtil.getCurrentDayBeginTime().getTimeInMillis();
		// Both of Asha's numbers end in the same 10 digits, 1234567890. The expected summary
		// merges them into one contact shown with the newer number, +911234567890, and lists the
		// 45-second call before the 125-second one.
		addCall("Asha", "01234567890", todayBegin + HOUR, 125);
		addCall("Asha", "+911234567890", todayBegin + 2 * HOUR, 45);
		// The unknown number calls at 00:30 today and at 19:00 yesterday (midnight minus 5 hours).
		// Unknown calls are not grouped, so the last-week summary lists the number twice.
		addCall(null, "5550001", todayBegin + HOUR / 2, 10);
		addCall(null, "5550001", todayBegin - 5 * HOUR, 20);
		// Ravi's 7-digit number is shorter than 10 digits. His calls are 4 and 10 days old, so
		// only the first falls in the last week.
		addCall("Ravi", "9876543", todayBegin - 4 * 24 * HOUR, 30);
		addCall("Ravi", "9876543", todayBegin - 10 * 24 * HOUR, 40);

		// Today holds Asha's two calls, newest first, plus the unknown call at 00:30. Yesterday
		// holds only the unknown call at 19:00.
		assertEquals("[Asha(+911234567890): 45 125, 5550001]",
				summary(CallTaskManager.analyzeCallLogs(CallTimeWindow.TODAY)));
		assertEquals("[5550001]", summary(CallTaskManager.analyzeCallLogs(CallTimeWindow.YESTERDAY)));
		// Last week also covers today and yesterday, adds Ravi's 4-day-old call and leaves out his
		// 10-day-old one.
		assertEquals("[Asha(+911234567890): 45 125, Ravi(9876543): 30, 5550001, 5550001]",
				summary(CallTaskManager.analyzeCallLogs(CallTimeWindow.LAST_WEEK)));
	}

	/**
	 * The contacts provider: one contact, with a photo, for the number +911234567890.
	 */
	public static class ContactsProvider extends TableProvider {

		/**
		 * Answers by URI path alone and ignores the selection. A phone lookup of +911234567890
		 * yields contact id 7, and a query on contact 7 yields a 4x4 PNG. Any other query gets an
		 * empty cursor with the requested columns.
		 */
		@Override
		public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			List<String> path = uri.getPathSegments();
			if (path.get(0).equals("phone_lookup") && path.get(1).equals("+911234567890")) {
				cursor.addRow(new Object[] { 7L });
			} else if (path.get(0).equals("contacts") && path.get(1).equals("7")) {
				ByteArrayOutputStream photo = new ByteArrayOutputStream();
				// Real PNG bytes, so the photo read back is a decodable image.
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
				cursor.addRow(new Object[] { photo.toByteArray() });
			}
			return cursor;
		}
	}

	@Test
	public void contactPhotoIsReadForAKnownNumberOnly() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);

		// Only the known number gets a photo; 5550001 matches no contact, so the result is null.
		assertNotNull(CallContentManager.getContactPhotoImage("+911234567890"));
		assertNull(CallContentManager.getContactPhotoImage("5550001"));
	}

	@Test
	public void durationsAndTimesReadAsTheStringsMakeThem() {
		// Durations are in seconds: 125 is 2 min 5 sec, 600 is 10 min and 3725 is 1 hr 2 min 5
		// sec. The expected text drops a zero seconds part, and drops the seconds once an hour is
		// reached.
		long[] durations = { 45, 125, 600, 3725 };
		List<String> text = new ArrayList<String>();
		for (long duration : durations) {
			text.add(AppUtil.getCallDuration(duration) + " / " + AppUtil.getCallDurationForArabic(duration));
		}
		// The Arabic variant lists the same parts in reverse order with each unit before its
		// number, so 125 gives "sec 5 min 2".
		assertEquals("[45 sec / sec 45, 2 min 5 sec / sec 5 min 2, 10 min / min 10, 1 hr 2 min / min 2 hr 1]",
				text.toString());

		// 15:05 today must format as "3:05 PM": a 12-hour clock with the minutes padded to two
		// digits.
		Calendar time = AppUtil.getCurrentDayBeginTime();
		time.set(Calendar.HOUR_OF_DAY, 15);
		time.set(Calendar.MINUTE, 5);
		assertEquals("3:05 PM", AppUtil.getCallTime(time.getTimeInMillis()));
	}
}
