package com.velmevan.todo.util;

import android.content.Context;
import android.net.Uri;

import com.common.lib.util.IoUtils;
import com.velmevan.todo.bean.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentUtils {

    /**
     * An attachment of a picked file: a content Uri is first copied into the app's cache, so the
     * attachment's uri is always a local path. Null if the file can't be read.
     */
    public static Attachment createAttachment(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return createAttachment(context, uri.getPath());
        }
        String name = FileUtils.queryDisplayName(context, uri);
        File dir = new File(context.getCacheDir(), "attachments");
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            out.write(FileUtils.readBytes(in));
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        Attachment attachment = createAttachment(context, copy.getPath());
        attachment.setFile_name(name);
        return attachment;
    }

    /**
     * An attachment of a local file.
     */
    public static Attachment createAttachment(Context context, String path) {
        Attachment attachment = new Attachment();
        attachment.setUri(path);
        attachment.setFile_name(new File(path).getName());
        return attachment;
    }
}
