/*
 * Turns image-save callbacks into the browse activity's toasts. Success and failure both null the
 * activity's saveTask, so onDestroy will not cancel a finished task; progress and cancel are
 * ignored.
 */
package com.common.lib.ui;

import com.common.lib.task.ImageSaveListener;

class BrowseSaveListener implements ImageSaveListener {
	final BaseImageBrowseActivity activity;

	BrowseSaveListener(BaseImageBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showSavingMessage();
	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onSuccess() {
		activity.showSavedMessage(activity.savedPath);
		activity.saveTask = null;
	}

	@Override
	public void onFailure() {
		activity.saveTask = null;
		activity.showSaveFailedMessage();
	}

	@Override
	public void onCancel() {
	}
}
