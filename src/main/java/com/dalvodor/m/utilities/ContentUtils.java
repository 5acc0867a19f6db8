/*
 * Resolves a file-system path from a Uri: a file Uri is read directly, a content Uri through a
 * ContentResolver query, and any other scheme gives null.
 */
package com.dalvodor.m.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentUtils {

    /**
     * File path behind a Uri: a file Uri gives its own path, a content Uri the path the provider
     * reports in its data column. Null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources closes the cursor on every path and allows a null cursor. An
            // empty result gives null, and getColumnIndexOrThrow throws IllegalArgumentException
            // when the provider has no data column.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            }
        }
        return null;
    }
}
