// Stand-in for com.pubmatic.sdk.common.log.POBLog (PubMatic OpenWrap SDK, not served): formats the message and writes it to android.util.Log under "PMLog".
package com.pubmatic.sdk.common.log;

import android.util.Log;

import java.util.Locale;

/**
 * Every level reaches Logcat in this stub, whereas the SDK's POBLog drops messages below the level
 * set through OpenWrapSDK.setLogLevel.
 */
public class POBLog {
    private static final String TAG = "PMLog";

    private POBLog() {
    }

    public static void verbose(String tag, String message, Object... args) {
        Log.v(TAG, format(tag, message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(TAG, format(tag, message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(TAG, format(tag, message, args));
    }

    public static void warn(String tag, String message, Object... args) {
        Log.w(TAG, format(tag, message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(TAG, format(tag, message, args));
    }

    private static String format(String tag, String message, Object... args) {
        String text = message;
        if (message != null && args != null && args.length > 0) {
            text = String.format(Locale.getDefault(), message, args);
        }
        return "[" + tag + "] " + text;
    }
}
