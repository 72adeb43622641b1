/*
 * Wraps android.util.Log behind a private DEBUG switch that starts false and is not set anywhere
 * here, so all four methods drop their messages.
 */
package com.telnovio.util;

import android.util.Log;

public class AppLogger {
    private static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Prefixing "" turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, "" + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, "" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, "" + msg);
        }
    }
}
