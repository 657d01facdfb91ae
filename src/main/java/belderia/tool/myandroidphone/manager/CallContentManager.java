package belderia.tool.myandroidphone.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.BufferedInputStream;
import java.io.InputStream;

import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.util.AppUtil;

/**
 * 
 * <b>CallContentManager </b> is a helper class for reading contact details
 * from the default content providers.
 * 
 */

public class CallContentManager 
{
	/**
	 * Gets the contact photo for the given number from the contacts content provider.
	 * @param number The call contact number.
	 * 
	 * @return The Bitmap image of the contact from the device contacts db
	 * or null in case of failure.
	 */
	public static Bitmap getContactPhotoImage(final String number)
	{
		Bitmap contactPhotoImage = null;
		Cursor cursor = null;
		InputStream inputStream = null;
		try 
		{
            final ContentResolver contentResolver = MyAndroidApplication.getAppContext().getContentResolver();            
            // The number is URI-encoded so characters such as '+' or '#' stay inside the
            // PhoneLookup filter path segment. Only the contact _ID is projected.
            cursor = contentResolver.query(
            	Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
            	Uri.encode(number)), new String[] {ContactsContract.PhoneLookup._ID}, null, null, null);
            // A null cursor or no matching contact leaves the result null.
            if (cursor != null && cursor.moveToFirst())
            {
            	final Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 
            			cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID)));	
            	// The three-argument overload, which prefers the high-resolution photo, is used
            	// only on ICS and above. Older versions use the two-argument form.
            	if (AppUtil.isCurrentVersionICSAndAbove()) 
            	{
            		inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, photoUri, true);
            	} 
            	else 
            	{
            		inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, photoUri);
            	}
            	if (inputStream != null) 
            	{		
            		inputStream = new BufferedInputStream(inputStream);
        			contactPhotoImage =  BitmapFactory.decodeStream(inputStream);
            	}
            }
		} 
        catch (final Exception exception)
		{
            // Ignore photo exception.
		} 
        catch(final Throwable error) 
        {
        	try
        	{
        		// Errors are printed here and not propagated, and the method returns null.
        		throw error;
        	}
        	catch (final Throwable throwable)
        	{
				throwable.printStackTrace();
			}
        } 
        finally 
        {
        	// Both are closed on every path, including when they are still null.
        	AppUtil.closeInputStream(inputStream);
        	AppUtil.closeCursor(cursor);
        }
		
		return contactPhotoImage;
	}
}
