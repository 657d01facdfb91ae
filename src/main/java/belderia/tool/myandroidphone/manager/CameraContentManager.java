package belderia.tool.myandroidphone.manager;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.model.PhotoCategoryInfo;
import belderia.tool.myandroidphone.util.AppUtil;

/**
 * 
 * <b>CameraContentManager </b> is a helper class which reads image
 * information from the Android media store database.
 * 
 */

public class CameraContentManager 
{
	/**
	 * Gets the aggregated information of the images below the given base path
	 * from the media store database of the device. The images are grouped by
	 * their width and height, counting them and summing up their sizes.
	 * 
	 * @param basePath - The base path name for which we intend to aggregate
	 * the information of Images.
	 *  
	 * @return The calculated Photo category info objects, with all the extra 
	 * processed data encapsulated.
	 */
	public static ArrayList<PhotoCategoryInfo> getAggregatedPhotoInfo(final String basePath)
	{
		// Each key maps to itself, so a get returns the stored instance to update. Lookups rely on
		// PhotoCategoryInfo's equals and hashCode.
		HashMap<PhotoCategoryInfo, PhotoCategoryInfo> imagesCategorizedObjectHashMap = 
				new HashMap<PhotoCategoryInfo, PhotoCategoryInfo>();
		final String columnSize = MediaStore.Images.ImageColumns.SIZE;
		final String columnDateTaken = MediaStore.Images.ImageColumns.DATE_TAKEN;
		final String columnWidth = MediaStore.Images.ImageColumns.WIDTH;
		final String columnHeight = MediaStore.Images.ImageColumns.HEIGHT;
		// LIKE with basePath + "%" selects paths starting with basePath. Any '%' or '_' inside
		// basePath also works as a wildcard.
		final String basePathSelection = "_data LIKE ? ";
		// Newest first, so the first image seen in each category sets lastPhotoTakenOn to that
		// category's newest date.
		final String basePathSortOrder = columnDateTaken + " DESC ";
		final String[] basePathSelectionArgs = new String[] { basePath
				+ "%" };
		// The list keeps the first-seen order, so categories are ordered by their newest photo.
		final ArrayList<PhotoCategoryInfo> compiledPhotoDataList = new ArrayList<PhotoCategoryInfo>();

		try 
		{
			final Cursor cursor = MyAndroidApplication.getAppContext().getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							null, basePathSelection, basePathSelectionArgs,
							basePathSortOrder);

			PhotoCategoryInfo storedPhotoCategoryInfo;
			int size;
			int width;
			int height;
			// A null or empty cursor gives an empty list.
			if (cursor != null && cursor.moveToFirst())
			{
				final int sizeIndex = cursor.getColumnIndex(columnSize);
				final int dateTakenIndex = cursor.getColumnIndex(columnDateTaken);
				final int widthIndex = cursor.getColumnIndex(columnWidth);
				final int heightIndex = cursor.getColumnIndex(columnHeight);

				try 
				{
					do {
						width = cursor.getInt(widthIndex);
						height = cursor.getInt(heightIndex);
						size = cursor.getInt(sizeIndex);
						final PhotoCategoryInfo photoCategoryInfo = new PhotoCategoryInfo(
								width, height);
						storedPhotoCategoryInfo = imagesCategorizedObjectHashMap
								.get(photoCategoryInfo);
						if (storedPhotoCategoryInfo == null) {
							photoCategoryInfo.setLastPhotoTakenOn(cursor
									.getLong(dateTakenIndex));
							imagesCategorizedObjectHashMap.put(photoCategoryInfo,
									photoCategoryInfo);
							compiledPhotoDataList.add(photoCategoryInfo);
							storedPhotoCategoryInfo = photoCategoryInfo;
						}
						storedPhotoCategoryInfo.increasePhotoCount();
						storedPhotoCategoryInfo.increaseTotalSize(size);
						// moveToFirst has already positioned the first row, so this do-while
						// visits each row exactly once.
						cursor.moveToNext();
					} while (!cursor.isAfterLast());
				} 
				catch (final Exception exception) 
				{
					// Keep the categories read so far.
				} 
				catch (final Throwable error) 
				{
					AppUtil.closeCursor(cursor);
				}

				AppUtil.closeCursor(cursor);
			}
			else
			{
				// As the device has no files in its partition.
				AppUtil.closeCursor(cursor);
				try
				{
					AppUtil.closeCursor(cursor);
				}
				catch (final Throwable error)
				{
					error.printStackTrace();
				}
			}
		}
		catch (final Exception exception)
		{
			// Exceptions from the query are printed, and whatever was compiled so far is returned.
			exception.printStackTrace();
		} 

		return compiledPhotoDataList;
	} 
}
