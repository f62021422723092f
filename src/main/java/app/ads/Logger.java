/*
 * Thin wrappers over android.util.Log. debug and log both write at debug level, info writes at
 * info level, and logMessage writes at info level under the fixed Riddle tag.
 */
package app.ads;

import android.util.Log;

public class Logger {
    private static final String TAG = "Riddle";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }
}
