/*
 * Reads a single metadata column of a content URI through the content resolver.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Content URI helpers. */
public class FileUtils {
    // One column (MIME type, display name, ...) of a content:// URI, or null.
    public static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Only the first row is read. A null or empty cursor, or any exception such as a
            // missing permission, gives null, and try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
