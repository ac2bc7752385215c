/*
 * Tapping an attachment item opens it as an image in another app. Local items are resolved to a
 * file in the external files directory and shared through a content address with read permission;
 * server items are opened by their path. Both branches first ask the package manager for a
 * matching app, and show a toast when there is none.
 */
package com.velmevan.todo.schedule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velmevan.todo.bean.Attachment;

import java.io.File;
import java.util.List;

/**
 * 附件脚注项点击监听器
 */
class AttachmentOpenListener implements AdapterView.OnItemClickListener {
    final AddLocFileActivity activity;

    AttachmentOpenListener(AddLocFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Attachment att = (Attachment) parent.getAdapter().getItem(position);
        // An empty file id means a local file stored under the app's external files directory;
        // otherwise the file's address on the server (path) is opened.
        if (att.getFile_id().equals("")) {
            try {
                // handed to the viewer through the app's FileProvider, as a file:// address may not leave the app
                Uri uri = FileProvider.getUriForFile(this.activity.activity, this.activity.activity.getPackageName() + ".files",
                        new File(this.activity.activity.getExternalFilesDir(null), att.getFile_name()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*");
                // The grant lets the receiving app read the content address without holding any
                // storage permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                List<ResolveInfo> infos = this.activity.activity.getPackageManager().queryIntentActivities(intent, 0);
                // A null or empty query result means no app can view the file, which leads to the
                // toast instead of starting the intent.
                if (infos != null && infos.size() > 0) {
                    this.activity.startActivity(intent);
                } else {
                    Toast.makeText(this.activity.activity, "系统没有支持远程调用该文件的应用", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Here the path is parsed as given and no read grant is added, since the address
                // is not served by the app's FileProvider.
                Uri uri = Uri.parse(att.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*");
                List<ResolveInfo> infos = this.activity.activity.getPackageManager().queryIntentActivities(intent, 0);
                if (infos != null && infos.size() > 0) {
                    this.activity.startActivity(intent);
                } else {
                    Toast.makeText(this.activity.activity, "系统没有支持远程调用该文件的应用", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
