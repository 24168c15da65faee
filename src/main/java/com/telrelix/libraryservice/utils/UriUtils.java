/*
 * Converts between file paths and media-store content URIs for external images by querying the
 * content resolver. pathToUri looks up the image row whose stored data path equals the decoded
 * path and builds a content URI from its id, while uriToPath reads the data column back for a
 * given URI.
 */
package com.telrelix.libraryservice.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.Objects;

public class UriUtils {
    public static Uri pathToUri(Context context, String path) {
        if (path == null)
            return null;

        // Percent-escapes in the path are decoded before matching it against the stored path.
        String fileName = Uri.decode(path);
        Uri uri = null;
        ContentResolver cr = context.getContentResolver();
        StringBuffer buff = new StringBuffer();
        // the path is passed as a selection argument rather than quoted into the clause
        buff.append("(")
                .append(MediaStore.Images.ImageColumns.DATA)
                .append("=")
                .append("?")
                .append(")");
        Cursor cur = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                buff.toString(), new String[]{fileName}, null);
        // Zero stands for no match, so null is returned; if several rows match, the last id read
        // wins, e.g. ids 5 then 9 give .../media/9.
        int index = 0;
        int dataIdx = 0;
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            index = cur.getInt(dataIdx);
            cur.moveToNext();
        }
        cur.close();
        if (index != 0) {
            uri = Uri.parse("content://media/external/images/media/" + index);
        }

        return uri;
    }

    @SuppressWarnings("deprecation")
    public static String uriToPath(Activity ctx, Uri uri) {
        String result = uri.toString();

        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity's lifecycle.
        Cursor cursor = ctx.managedQuery(uri, proj, null, null, null);
        Objects.requireNonNull(cursor, "reader file field");
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
            try {
                // The cursor is closed here only on API levels below ICE_CREAM_SANDWICH; a SDK
                // string that fails to parse is caught and only logged.
                int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
                if (currentapiVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
