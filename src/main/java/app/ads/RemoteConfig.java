/*
 * Loads remote_config.json from the app's assets into a JSONObject once, on the first getInstance.
 * It then answers typed lookups by a path of nested keys, returning a default the caller gives
 * when the value is missing. A missing or unreadable asset leaves an empty object, so every lookup
 * then returns its default. The instance field is package-visible, so code in the package can
 * install a settings object directly.
 */
package app.ads;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Settings read from the asset remote_config.json; no server is fetched.
 */
public class RemoteConfig {
    static RemoteConfig instance;
    private final JSONObject settings;

    RemoteConfig(JSONObject settings) {
        this.settings = settings;
    }

    public static RemoteConfig getInstance() {
        if (instance == null)
            instance = new RemoteConfig(load());
        return instance;
    }

    private static JSONObject load() {
        try {
            InputStream is = AppContext.getContext().getAssets().open("remote_config.json");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream; each chunk of up to 1024 bytes is appended as it
            // is read.
            while ((len = is.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }
            is.close();
            // The collected bytes are decoded as UTF-8 before parsing.
            return new JSONObject(bos.toString("utf-8"));
        } catch (Exception e) {
            Logger.logMessage("remote config not loaded: " + e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * Follows the keys through the nested settings; null when one is missing.
     */
    private Object find(String... keys) {
        Object node = settings;
        for (String key : keys) {
            // A path that runs into a non-object, such as a number, stops with null. With
            // {Data:{n:5}}, the keys Data, n, deeper give null.
            if (!(node instanceof JSONObject))
                return null;
            // opt returns null for an absent key rather than throwing.
            node = ((JSONObject) node).opt(key);
        }
        // With no keys, the whole settings object is returned.
        return node;
    }

    public int getInt(int defaultValue, String... keys) {
        Object value = find(keys);
        // Any Number counts, so 5.9 reads as 5, while a string such as "5" falls back to the
        // default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public String getString(String defaultValue, String... keys) {
        Object value = find(keys);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * True when the app's version name starts with one of the patterns.
     */
    public boolean matchesAny(List<String> patterns) {
        try {
            Context context = AppContext.getContext();
            // A null versionName makes startsWith throw, and the catch then returns false.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            for (String pattern : patterns) {
                // This is a prefix match, so "4." matches 4.0 and 4.12, and an empty pattern
                // matches any version.
                if (version.startsWith(pattern))
                    return true;
            }
        } catch (Exception e) {
            Logger.logMessage("version name not read: " + e.getMessage());
        }
        return false;
    }
}
