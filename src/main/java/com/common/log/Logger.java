/*
 * Static helpers that write a message to the Android info or debug log under the given tag.
 */
package com.common.log;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
