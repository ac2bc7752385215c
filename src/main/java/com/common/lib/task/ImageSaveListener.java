package com.common.lib.task;

/**
 * Told how an {@link ImageSaveTask} goes; called on the main thread.
 */
public interface ImageSaveListener {
	void onStart();

	void onProgress(int percent);

	void onSuccess();

	void onFailure();

	void onCancel();
}
