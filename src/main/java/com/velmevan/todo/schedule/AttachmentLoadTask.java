/*
 * Builds an Attachment from a Uri on a background thread with AttachmentUtils.createAttachment and
 * reports it on the main thread to an AttachmentActionListener. doInBackground delegates to
 * loadAttachment, and onPostExecute delegates to onAttachmentLoaded, which calls the listener only
 * while the activity behind the weak reference is alive. In that case a non-null result goes to
 * onAdd and a null one to onRemove; otherwise a non-null result's Uri is passed to
 * createAttachment again.
 */
package com.velmevan.todo.schedule;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.util.AttachmentUtils;

import java.lang.ref.WeakReference;

class AttachmentLoadTask extends AsyncTask<Void, Void, Attachment> {
    private final Activity context;
    private final WeakReference<Activity> activityRef;
    private Uri uri;
    private AttachmentActionListener callback;
    final AddLocFileActivity activity;

    public AttachmentLoadTask(AddLocFileActivity addLocFileActivity, Activity activity, Uri uri, String title, AttachmentActionListener callback) {
        this.activity = addLocFileActivity;
        this.activityRef = new WeakReference<>(activity);
        this.uri = uri;
        this.callback = callback;
        this.context = activity;
    }

    private boolean isActivityAlive() {
        // True only when the weakly held activity has not been collected and is not finishing; a
        // finishing activity counts as gone.
        return activityRef != null && activityRef.get() != null && activityRef.get() != null && !activityRef.get().isFinishing();
    }

    protected Attachment loadAttachment(Void... params) {
        return AttachmentUtils.createAttachment(context, uri);
    }

    protected void onAttachmentLoaded(Attachment result) {
        if (isActivityAlive()) {
            if (result != null) {
                callback.onAdd(result);
            } else {
                callback.onRemove(result);
            }
        } else {
            // activity inactive
            if (result != null) {
                AttachmentUtils.createAttachment(context, result.getUri());
            }
        }
    }

    @Override
    protected Attachment doInBackground(Void... params) {
        return loadAttachment(params);
    }

    @Override
    protected void onPostExecute(Attachment result) {
        onAttachmentLoaded(result);
    }
}
