package belderia.tool.myandroidphone.manager;

import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.Calendar;

import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.model.CallContactDetailsData;
import belderia.tool.myandroidphone.model.CallDetailsData;
import belderia.tool.myandroidphone.model.CallDetailsInfo;
import belderia.tool.myandroidphone.util.AppUtil;
import belderia.tool.myandroidphone.util.CallTimeWindow;

/**
 * 
 * <b>CallTaskManager </b> reads the device call logs and aggregates them
 * per contact for a given call time window.
 */
public class CallTaskManager 
{
	/**
	 * Analyzes the call logs of the device by reading and aggregating them.
	 * Calls with a cached contact name are grouped per number, calls without
	 * one are listed separately.
	 * 
	 * @param callTimeWindow The enum instance on the time window of the call
	 * logs need to be computed.
	 * 
	 * @return The processed analyzed call details data object.
	 */
	public static CallDetailsData analyzeCallLogs(final CallTimeWindow callTimeWindow)
	{
		// This object is always returned, with its lists attached before the query, so a failed
		// query gives empty lists.
		final CallDetailsData callDetailsData = new CallDetailsData();
		
		// Known contacts and unknown numbers are kept in separate lists.
		final ArrayList<CallContactDetailsData> knownContactCallList = new ArrayList<CallContactDetailsData>();
		final ArrayList<CallContactDetailsData> unknownContactCallList = new ArrayList<CallContactDetailsData>();
		// Set to the parent object.
		callDetailsData.setKnownContactCallList(knownContactCallList);
		callDetailsData.setUnknownContactCallList(unknownContactCallList);
		
		Cursor cursor = null;
		try
		{	
			final long dateStartTime = getCallWindowStartTime(callTimeWindow);
			final long dateEndTime = getCallWindowEndTime(callTimeWindow);
			// Bounds are passed as strings for the BETWEEN clause, and BETWEEN includes both ends.
			// The query sorts by date DESC, so each known contact's entry starts from its newest
			// call and older calls are appended after it.
			final String startTime = String.valueOf(dateStartTime);
			final String endTime = String.valueOf(dateEndTime);
			
	    	// Querying the call logs.
	    	cursor = MyAndroidApplication.getAppContext().getContentResolver().query(
	    				CallLog.Calls.CONTENT_URI, null, "date BETWEEN ? AND ?", 
	    				  new String[]{startTime, endTime}, "date DESC");
			
			// Reading the required fields for the process from the call log.
			String name;
			String number;
			int callTypeCode;
			long callDate;
			long callDuration;
			CallDetailsInfo callDetailsInfo;
			if (cursor != null) 
			{
				// A failure in the middle of the loop keeps the rows read so far.
				try
				{
					// Column indexes are resolved once, outside the row loop.
					final int columnNameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
					final int columnNumberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
					final int columnCallDateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
					final int columnCallTypeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
					final int columnCallDurationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
					
					while (cursor.moveToNext())
					{
						name = cursor.getString(columnNameIndex);
						number = cursor.getString(columnNumberIndex);
						callTypeCode = cursor.getInt(columnCallTypeIndex);
						callDate = cursor.getLong(columnCallDateIndex);
						callDuration = cursor.getLong(columnCallDurationIndex);
						
						// Process the data.
						callDetailsInfo = prepareCallDetailsInfoObject(callTypeCode, callDate, callDuration);
						// Calls without a cached name are never grouped. Each one gets its own
						// entry.
						if (name == null) 
						{
							unknownContactCallList.add(prepareCallContactDetailsObject(name, number, callDetailsInfo));
						} 
						else 
						{
							// Repeated calls of the same number are added to the existing contact entry.
							int contactPosition = getDuplicateCallPosition(knownContactCallList, number);
							// A match is on the whole number or on its last 10 digits. A matched
							// entry keeps the name of its first (newest) call.
							if (contactPosition != -1) 
							{
								CallContactDetailsData contactDetailsData = knownContactCallList.get(contactPosition);
								contactDetailsData.getCallsMultipleDatas().add(callDetailsInfo);
							} 
							else 
							{
								knownContactCallList.add(prepareCallContactDetailsObject(name, number, callDetailsInfo));
							}
						}
					}
				}
				catch(final Exception exception)
				{
					// Keep the entries read so far.
				}
				catch(final Throwable error)
				{
					// Keep the entries read so far.
				}
			}
		} 
        catch(final Exception exception)
        {
        	exception.printStackTrace();
        }
        catch(final Throwable error) 
        {
        	// Any other Throwable is printed and swallowed, and the caller still gets
        	// callDetailsData.
        	try 
        	{
        		throw error;  	
        	}
        	catch(final Throwable throwable)
        	{
        		throwable.printStackTrace();
        	}
        }
        finally
        {
        	// The cursor is closed on every path, including when it is still null.
        	AppUtil.closeCursor(cursor);
        }
		
		return callDetailsData;
	}
	
	/**
	 * Finds the call window start time, counted from the beginning of the
	 * current day.
	 * 
	 * @param callWindow The call window enum instance for which we need to find 
	 * the start time.
	 * @return Call window start time in milliseconds.
	 */
	private static long getCallWindowStartTime(final CallTimeWindow callWindow)
	{
		final Calendar calendar = AppUtil.getCurrentDayBeginTime();

		// TODAY starts at today's beginning, YESTERDAY one day earlier, and LAST_WEEK six days
		// earlier. Together with the end time, LAST_WEEK spans 7 calendar days including today.
		switch (callWindow)
		{
			case TODAY:
				break;
				
			case YESTERDAY:
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				break;
				
			case LAST_WEEK:
				calendar.add(Calendar.DAY_OF_MONTH, -6);
				break;
		}

		return calendar.getTimeInMillis();
	}
	
	/**
	 * Finds the call window end time, counted from the beginning of the
	 * current day.
	 * 
	 * @param callWindow The call window enum instance for which we need to find 
	 * the  end time.
	 * @return Call window end time in milliseconds.
	 */
	private static long getCallWindowEndTime(final CallTimeWindow callWindow)
	{
		final Calendar calendar = AppUtil.getCurrentDayBeginTime();

		// TODAY and LAST_WEEK end at tomorrow's beginning, and YESTERDAY ends at today's
		// beginning. Because the bounds are inclusive, a call exactly at midnight falls into both
		// adjacent windows.
		switch (callWindow)
		{
			case TODAY:
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				break;
				
			case YESTERDAY:
				break;
				
			case LAST_WEEK:
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				break;
		}

		return calendar.getTimeInMillis();
	}
	
	/**
	 * Checks if the given phone number of the call is having multiple logs 
	 * or not.
	 * <br>
	 * Numbers are matched either as a whole or by their last 10 digits, as
	 * the same number may be logged in different formats.
	 * 
	 * @param currentCallLogs The currently computed call logs.
	 * @param number The number for which we are checking for the duplicate.
	 * 
	 * @return The ArrayList position of the contact whose number already 
	 * exists in the same list, else negative one.
	 */
	private static int getDuplicateCallPosition(final ArrayList<CallContactDetailsData> currentCallLogs, 
			final String number)
	{
		int position = -1;
		Boolean duplicate = null;
				
		if (number != null)
		{
			String last10DigitsString = "";
			// For example, "+911234567890" and "01234567890" share the last 10 digits "1234567890"
			// and are grouped together.
			final int numberLength = number.length();

			// Shorter numbers keep "". Stored entries for short numbers hold null, so short
			// numbers match only by their whole number.
			if (numberLength >= 10) {
				last10DigitsString = number.substring(number.length() - 10,
						number.length());
			}

			for (final CallContactDetailsData eachDetails : currentCallLogs)
			{
				// The counter is incremented before the test, so on a match it equals the index of
				// the current element.
				position++;
				if (!(number.equals(eachDetails.getNumber()) 
						|| last10DigitsString.equals(eachDetails.getNumberLast10Digits()))) 
				{
					continue;
				}
				duplicate = true;
				break;
			}
		}
		
		// If nothing matched, position has been left at size - 1, so it is reset here. A null
		// number always yields -1.
		if (duplicate == null) 
		{
			position = -1;
		}

		return position;
	}
	
	/**
	 * Logic to prepare the CallContactDetailsData object from the given data.
	 * 
	 * @param name The call contact name.
	 * @param number The call contact number.
	 * @param callDetailsInfo The call type etc, timings information.
	 * 
	 * @return The prepared CallContactDetailsData object.
	 */
	private static CallContactDetailsData prepareCallContactDetailsObject(final String name, 
			final String number, final CallDetailsInfo callDetailsInfo)
	{
		final CallContactDetailsData callContactDetailsData = new CallContactDetailsData();
		String last10DigitsNumber = null;
		// Numbers under 10 characters store null as their last 10 digits.
		if (number != null && number.length() >= 10) 
		{
			last10DigitsNumber = number.substring(number.length() - 10, number.length());
		}
		
		callContactDetailsData.setName(name);
		callContactDetailsData.setNumber(number);
		callContactDetailsData.setNumberLast10Digits(last10DigitsNumber);
		// A new entry always starts with its first call, and getDuplicateCallPosition matches append the
		// later ones.
		callContactDetailsData.getCallsMultipleDatas().add(callDetailsInfo);
		return callContactDetailsData;
	}
	
	/**
	 * Logic to prepare CallDetailsInfo object from the given data.
	 * 
	 * @param callType The int representation of the call type from the device
	 * call logs DB.
	 * @param callDate The date & time of the call in long format.
	 * @param durationTime The duration of the call in long format.
	 * 
	 * @return The prepared CallDetailsInfo object.
	 */
	private static CallDetailsInfo prepareCallDetailsInfoObject(final int callType, final long callDate, 
			final long durationTime)
	{
		CallDetailsInfo callDetailsInfo = new CallDetailsInfo();
		callDetailsInfo.setCallType(callType);
		callDetailsInfo.setCallDate(callDate);
		callDetailsInfo.setCallDuration(durationTime);
		return callDetailsInfo;
	}
}
