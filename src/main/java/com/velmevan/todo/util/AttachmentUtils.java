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
     * An attachment of a picked file: the file is copied under its name into the app's external
     * files directory, where the attachment screen looks for a file not yet uploaded. Null if the
     * file can't be read.
     */
    public static Attachment createAttachment(Context context, Uri uri) {
        String name = FileUtils.queryDisplayName(context, uri);
        // Only the last part of the name is kept. A file of the same name already in the directory
        // is overwritten.
        File copy = new File(context.getExternalFilesDir(null), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may answer null for some providers. In that case nothing is created.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            // The whole file is read into memory before it is written.
            out.write(FileUtils.readBytes(in));
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        // Built from the copy's path, so the attachment refers to the copy, not to the picked uri.
        return createAttachment(context, copy.getPath());
    }

    /**
     * An attachment of a local file.
     */
    public static Attachment createAttachment(Context context, String path) {
        Attachment attachment = new Attachment();
        attachment.setUri(path);
        attachment.setFile_name(new File(path).getName());
        // The size is in bytes, as text. File.length gives 0 when the file does not exist.
        attachment.setSize(String.valueOf(new File(path).length()));
        return attachment;
    }
}
