/*
 * Turns a file name into its base name and a Uri into a filesystem path. getPath returns the path
 * of file Uris directly and asks the content resolver for the DATA column of content Uris; any
 * other scheme, and any failure, gives null.
 */
package com.rentador.besc.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File name and Uri helpers.
 */
public class FileUtils {

    /**
     * "list.xlsx" gives "list", "a.b.xlsx" gives "a.b"; a name without a dot comes back unchanged.
     */
    public static String stripExtension(String fileName) {
        if (fileName == null) return null;
        int dot = fileName.lastIndexOf('.');
        // A dot at 0 is a leading dot, so ".hidden" stays whole instead of becoming empty; -1
        // means there is no dot.
        if (dot <= 0) return fileName;
        return fileName.substring(0, dot);
    }

    /**
     * Local path of a file:// or content:// Uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                // A provider without a DATA column, or a query that throws, ends in null, and the
                // cursor is closed in every case.
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }
}
