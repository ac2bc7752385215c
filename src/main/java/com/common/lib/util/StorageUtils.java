/*
 * Reports whether external storage is mounted, and holds a package-visible throttled flag that
 * FlagResetHandler clears.
 */
package com.common.lib.util;

import android.os.Handler;

public class StorageUtils {
	static boolean throttled = false;

	private static Handler resetHandler = new FlagResetHandler();

	static public boolean isExternalStorageMounted() {
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
}
