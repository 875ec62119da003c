/*
 * Serves the shared static `rows` list to tests that register it under the authority "media".
 * `query` returns every row when there are no selection arguments, and otherwise only rows whose
 * path contains the first argument with its `%` signs removed. The write methods change nothing.
 */
package jalmenex.screenmirroring;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore of images and videos: the rows, filtered by the `_data like ?` argument. */
public class MediaStoreRows extends ContentProvider {
    /**
     * Shared by every instance and test, so each test clears it first. Index 3 must hold the path
     * as a String, because `query` casts it; with the argument "%Camera%", only paths containing
     * "Camera" are kept.
     */
    static List<Object[]> rows = new ArrayList<>();

    public boolean onCreate() { return true; }

    public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name", "_data"});
        for (Object[] r : rows)
            if (a == null || ((String) r[3]).contains(a[0].replace("%", ""))) c.addRow(r);
        return c;
    }

    public String getType(Uri u) { return null; }
    public Uri insert(Uri u, ContentValues v) { return null; }
    public int delete(Uri u, String s, String[] a) { return 0; }
    public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
