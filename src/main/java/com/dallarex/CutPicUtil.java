/*
 * Turns a content URI from a document picker into a filesystem path string. getPath branches on
 * the URI authority. External-storage documents are mapped straight onto the external storage
 * directory, and media documents are looked up by id in the external files table. Any other URI is
 * queried as given. Both query paths go through getDataColumn, which reads the data column of the
 * first row.
 */
package com.dallarex;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** Finds the file behind a content URI from the system picker. */
public class CutPicUtil {

    public static String getPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // Document id "primary:<relative path>"
            String path = DocumentsContract.getDocumentId(uri).split(":", 2)[1];
            // The part before the colon is not used, so "primary:Download/a.pdf" gives "<external
            // storage dir>/Download/a.pdf".
            return Environment.getExternalStorageDirectory().getPath() + "/" + path;
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Document id "<type>:<id>"
            String[] id = {DocumentsContract.getDocumentId(uri).split(":", 2)[1]};
            return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", id);
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            // Gives null when the query returns no cursor or no rows; try-with-resources closes
            // the cursor either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
