/*
 * A lazily created singleton that reads and writes ints, longs and booleans in the private
 * app_prefs SharedPreferences file. The file is fetched through AppContext on every call, so
 * AppContext.init must come first.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes over the app's SharedPreferences.
 */
public class Preferences {
    private static Preferences instance;

    public static Preferences getInstance() {
        // Created on first use; later calls return the same object.
        if (instance == null)
            instance = new Preferences();
        return instance;
    }

    private SharedPreferences prefs() {
        // The same name and mode on every call reach the same stored file.
        return AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a get right
        // afterwards already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
