package com.velmevan.todo.chat;

import android.content.Context;

import java.io.File;

/**
 * Where the chat bar keeps the photos it takes and the voice clips it records: a folder of the
 * app's external files (internal files when there is no external storage).
 */
class PathProvider {
	private final File directory;

	private PathProvider(Context context) {
		// This is null when external storage is unavailable; the app's internal files folder is
		// used then.
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		directory = new File(base, "chat");
	}

	static PathProvider get(Context context) {
		return new PathProvider(context);
	}

	File getDirectory() {
		if (!directory.exists()) {
			// Created on each call while missing, so a deleted folder comes back.
			directory.mkdirs();
		}
		return directory;
	}
}
