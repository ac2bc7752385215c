package com.velmevan.todo.chat;

import java.io.File;

/**
 * Checks on recorded voice files.
 */
class VoiceFileUtils {

	/**
	 * True when the path names an existing, non-empty file.
	 */
	static boolean isAvailable(String path) {
		if (path == null || path.length() == 0) {
			return false;
		}
		File file = new File(path);
		// isFile excludes directories, and a zero-length file means nothing was written.
		return file.isFile() && file.length() > 0;
	}
}
