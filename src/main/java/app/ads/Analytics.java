/*
 * Sends named events to the log under the Analytics tag and keeps boolean flags in Preferences
 * under keys prefixed with flag_. Premium, ad-free and test mode are all read as such flags, so
 * AppContext must be initialised before any flag is read or set.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Map;

/**
 * Events go to the log; flags and the premium state are stored in Preferences.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Parameters come as key, value pairs.
     */
    public static void logEvent(String name, String... params) {
        StringBuilder event = new StringBuilder(name);
        // Parameters are taken in pairs, and a trailing key with no value is dropped. For example,
        // ("Open", "a", "1", "b") logs "Open a=1", and with no parameters only the name is logged.
        for (int i = 0; i + 1 < params.length; i += 2) {
            event.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        Logger.info(TAG, event.toString());
    }

    public static void logEventWithParams(String name, Map<String, String> params) {
        Logger.info(TAG, name + " " + params);
    }

    public static boolean isFlagSet(String name) {
        // Flags never set read as false, and setFlag can only turn a flag on.
        return Preferences.getInstance().getBoolean("flag_" + name, false);
    }

    public static void setFlag(String name) {
        Preferences.getInstance().putBoolean("flag_" + name, true);
    }

    /**
     * Set by RiddleApplication.purchasePremium once the store answers paid.
     */
    public static boolean isPremium() {
        return isFlagSet("premium");
    }

    public static boolean isAdFree() {
        // Ad-free has no flag of its own; it follows premium.
        return isPremium();
    }

    public static boolean isTestMode() {
        return isFlagSet("test_mode");
    }

    public static Typeface loadTypeface(String path, Context context) {
        // The path is relative to the app's assets folder, and a new Typeface is created on every
        // call.
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
