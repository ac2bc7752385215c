package com.common.lib.util;

import android.util.Log;

/**
 * log打印
 */
public class Logger {
	public static int LEVEL_NONE = 0;
	/**
	 * 0x3f sets all six flag bits, VERBOSE through FATAL.
	 */
	public static int LEVEL_ALL = 0x3f;
	
	/**
	 * Flags are single bits so a level can combine them with OR, e.g. WARN|ERROR is 24.
	 */
	public static int FLAG_VERBOSE = 1;
	public static int FLAG_DEBUG = (1 << 1);
	public static int FLAG_INFO = (1 << 2);
	public static int FLAG_WARN = (1 << 3);
	public static int FLAG_ERROR = (1 << 4);
	public static int FLAG_FATAL = (1 << 5);

	/**
	 * 日志打印界别，预置为所有日志都打印
	 */
	private static int level = LEVEL_ALL;

	public static int getLevel() {
		return level;
	}

	/**
	 * Takes a bit mask, not a severity; LEVEL_NONE (0) silences every method.
	 */
	public static void setLevel(int level) {
		Logger.level = level;
	}

	/**
	 * 打印日志
	 * <p>
	 * 如果args为空，则直接输出msg，否则通过String.format先格式化log
	 * 
	 * @param logLevel
	 * @param tag
	 * @param msg
	 * @param args
	 */
	private static void printLog(int logLevel, String tag, String msg,
			Object... args) {
		// With no args the message prints verbatim, so a lone '%' is safe; with args it must be a
		// valid format.
		if (args.length > 0) {
			msg = String.format(msg, args);
		}

		Log.println(logLevel, tag, msg);
	}

	/**
	 * debug日志打印
	 * 
	 * @param tag
	 * @param msg
	 * @param args
	 */
	public static void debug(String tag, String msg, Object... args) {
		// Only the DEBUG bit is tested; higher levels do not imply lower ones.
		if (((level & FLAG_DEBUG) > 0)) {
			Logger.printLog(Log.DEBUG, tag, msg, args);
		}
	}

	/**
	 * debug日志打印，同debug
	 */
	public static void d(String tag, String msg, Object... args) {
		debug(tag, msg, args);
	}

	/**
	 * info日志打印
	 * 
	 * @param tag
	 * @param msg
	 * @param args
	 */
	public static void info(String tag, String msg, Object... args) {
		if (((level & FLAG_INFO) > 0)) {
			Logger.printLog(Log.INFO, tag, msg, args);
		}
	}

	/**
	 * warn日志打印
	 * 
	 * @param tag
	 * @param msg
	 * @param args
	 */
	public static void warn(String tag, String msg, Object... args) {
		if (((level & FLAG_WARN) > 0)) {
			Logger.printLog(Log.WARN, tag, msg, args);
		}
	}

	/**
	 * error日志打印
	 * 
	 * @param tag
	 * @param msg
	 * @param args
	 */
	public static void error(String tag, String msg, Object... args) {
		if (((level & FLAG_ERROR) > 0)) {
			Logger.printLog(Log.ERROR, tag, msg, args);
		}
	}
}
