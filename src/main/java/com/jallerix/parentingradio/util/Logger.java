/*
 * Thin wrappers over android.util.Log that drop any message whose tag or text is null; debug
 * messages are sent at info level through logInfo.
 */
package com.jallerix.parentingradio.util;

import android.util.Log;

public class Logger {

	public static void logInfo(String tag, String msg) {
		if (tag != null && msg != null)
			Log.i(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable t) {
		if (tag != null && msg != null)
			Log.e(tag, msg, t);
	}

	public static void logDebug(String tag, String msg) {
		logInfo(tag, msg);
	}

	public static void logErrorMessage(String tag, String msg) {
		if (tag != null && msg != null)
			Log.e(tag, msg);
	}

}
