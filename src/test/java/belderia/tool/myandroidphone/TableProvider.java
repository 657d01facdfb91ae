package belderia.tool.myandroidphone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * A test content provider (call log, media store) that keeps what a test inserts in an in-memory
 * SQLite table named after the URI path and answers real queries on it: selection, arguments and
 * sort order. Columns take the type of the first value inserted.
 */
public class TableProvider extends ContentProvider {

	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = SQLiteDatabase.create(null);
		return true;
	}

	private static String table(Uri uri) {
		return uri.getPath().substring(1).replace('/', '_');
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY");
		for (String key : values.keySet()) {
			Object value = values.get(key);
			columns.append(", ").append(key).append(value instanceof String ? " TEXT" : " INTEGER");
		}
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + columns + ")");
		return Uri.withAppendedPath(uri, String.valueOf(database.insert(table(uri), null, values)));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
