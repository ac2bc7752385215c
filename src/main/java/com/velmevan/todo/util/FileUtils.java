package com.velmevan.todo.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.common.lib.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The name the user knows the file by: the provider's display name, else the path's last part.
     */
    public static String queryDisplayName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    // A null display name falls through to the path's last segment.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                } finally {
                    // The cursor is closed on every path, including the early return above.
                    cursor.close();
                }
            }
        }
        // This is also reached for non-content URIs such as file. It answers null for a URI
        // without a path.
        return uri.getLastPathSegment();
    }

    /**
     * The file's bytes in Base64 (no line breaks), as uploads send them; null if it can't be read.
     */
    public static String encodeFileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return Base64.encodeToString(readBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Reads to the end of the stream and leaves in open; the caller closes it.
     */
    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read answers -1 only at the end. A zero-length read simply loops again.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
