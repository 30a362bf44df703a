/*
 * Stand-in for Android's media provider, which Robolectric lacks: a ContentProvider for authority
 * "media" backed by one SQLite table of video rows. Every content://media/... table reads the same
 * rows; a URI ending in a row id selects that row. Registered by the tests and the start example
 * (Robolectric.setupContentProvider(MediaStoreStandIn.class, "media")).
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreStandIn extends ContentProvider {

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER, duration INTEGER, _size INTEGER,"
                + " mime_type TEXT)");
        return true;
    }

    /** The row the URI names by its last segment, or null for a whole table. */
    static String rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = rowId(uri);
        if (id != null) {
            return db.query("files", projection, "_id=?", new String[]{id}, null, null, sortOrder);
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = rowId(uri);
        return id != null ? db.delete("files", "_id=?", new String[]{id}) : db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A row id at the end of the URI is ignored here, unlike Android's media provider, which
        // then updates only that row.
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }
}
