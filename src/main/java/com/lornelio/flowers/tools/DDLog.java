/*
 * Wraps android.util.Log in static methods that log only when isShow is true and
 * StringCheck.StringNull does not flag the text; e(String) uses the fixed tag "error".
 */
package com.lornelio.flowers.tools;

import android.util.Log;

import com.lornelio.flowers.utils.StringCheck;

public class DDLog {
	private static String TAG = "error";
	/**
	 * isShow gates every method in the class; while it is false nothing is logged.
	 */
	private static boolean isShow;

	public static void i(String tag, String logText) {
		if (isShow && !StringCheck.StringNull(logText)) {
			Log.i(tag, logText);
		}
	}

	public static void e(String tag, String logText) {
		if (isShow && !StringCheck.StringNull(logText)) {
			Log.e(tag, logText);
		}
	}

	public static void e(String logText) {
		if (isShow && !StringCheck.StringNull(logText)) {
			Log.e(TAG, logText);
		}
	}

	public static void d(String tag, String logText) {
		if (isShow && !StringCheck.StringNull(logText)) {
			Log.e(tag, logText);
		}
	}

	public static void w(String tag, String logText) {
		if (isShow && !StringCheck.StringNull(logText)) {
			Log.w(tag, logText);
		}
	}
}
