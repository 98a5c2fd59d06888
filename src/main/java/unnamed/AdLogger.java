package unnamed;

import android.util.Log;

/** Log of the advertising id lookup. */
public final class AdLogger {
    public static final String TAG = "AdvertisingIdFetcher";

    private AdLogger() {
    }

    public static void logError() {
        Log.e(TAG, caller());
    }

    public static void logDebug() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, caller());
        }
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    // The callers pass no message, so the log line names the method that logged.
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2].toString() : "";
    }
}
