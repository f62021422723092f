/*
 * Holds the fixed list of riddle categories and the riddles for each, loaded once when the shared
 * instance is first requested. Construction builds the ordered category list, may lock one
 * category, then reads the asset "r", decrypts it into JSON with decryptRiddles and groups the
 * riddles by category key. randomRiddle draws random unlocked categories and moves each one's
 * current index forward, so repeated calls walk through a category's list instead of repeating
 * riddles. The index state lives on the shared RiddleCategory objects, so it is shared by every
 * caller of getInstance.
 */
package com.soldevel.riddle;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AppContext;
import app.ads.Analytics;
import app.ads.Logger;

public class RiddleManager {
    private static RiddleManager instance;
    /**
     * Order matters: the lock step in the constructor uses position 1, so reordering changes which
     * category gets locked.
     */
    List<RiddleCategory> categories = new ArrayList<>();
    /**
     * Keys are the JSON object keys with spaces removed, and lookups use the category keys, so a
     * JSON key such as "what am i" is found as "whatami".
     */
    Map<String, List<Riddle>> riddlesByCategory = new HashMap<>();

    private RiddleManager() {
        categories.add(new RiddleCategory("best", "Best"));
        categories.add(new RiddleCategory("funny", "Funny"));
        categories.add(new RiddleCategory("easy", "Easy"));
        categories.add(new RiddleCategory("hard", "Hard"));
        categories.add(new RiddleCategory("whatami", "What am I?"));
        categories.add(new RiddleCategory("animal", "Animal"));
        categories.add(new RiddleCategory("food", "Food"));
        categories.add(new RiddleCategory("kids", "Kids"));
        categories.add(new RiddleCategory("science", "Science"));
        categories.add(new RiddleCategory("love", "Love"));
        categories.add(new RiddleCategory("sports", "Sports"));
        categories.add(new RiddleCategory("brainteasers", "Brain Teasers"));
        categories.add(new RiddleCategory("good", "Good"));
        categories.add(new RiddleCategory("math", "Math"));
        categories.add(new RiddleCategory("time", "Time"));
        categories.add(new RiddleCategory("money", "Money"));
        // Only when the upgrade check returns false is the second category ("funny") locked.
        if (!RiddlePrefs.ensureUpgradeFrom3()) {
            categories.get(1).setLocked(true);
        }
        // Must run before the loop below, which fetches each category's list and logs its size.
        loadRiddles();
        for (RiddleCategory category : categories) {
            List<Riddle> riddles = getRiddles(category.getKey());
            Logger.log("riddle:", "category: " + category.getKey() + " " + riddles.size());
        }
    }

    // Decrypts the bundled riddle asset with AES.
    private static String decryptRiddles(InputStream is) {
        // The bytes of this string become the AES key directly, so its encoded length must be a
        // valid AES key size (16, 24 or 32 bytes) or init throws.
        String key = MainActivity.TOKEN+"<AES_KEY_SUFFIX>";
        byte[] buffer = new byte[1024];
        int len;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies the whole stream in 1024-byte chunks until read returns -1.
            while ((len = is.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }

            // getBytes uses the platform default charset.
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // A bare "AES" transformation uses the provider's default mode and padding, so the
            // asset must have been encrypted with the same defaults.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            byte[] jsonBytes = cipher.doFinal(bos.toByteArray());
            bos.close();
            return new String(jsonBytes, "utf-8");
        } catch (Exception e) {
            Logger.logMessage("decrypt config failed: " + e.getMessage());
            return null;
        }
    }

    private void loadRiddles() {
        try {
            AssetManager assets = AppContext.getContext().getAssets();
            InputStream inputStream = assets.open("r");
            String jsonStr = decryptRiddles(inputStream);
            // Expects a JSON object whose keys are category names and whose values are arrays of
            // objects with "q" and "a" fields.
            JSONObject json = new JSONObject(jsonStr);
            inputStream.close();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String category = keys.next();
                JSONArray jsonRiddles = json.getJSONArray(category);
                List<Riddle> riddles = new ArrayList<>();
                for (int i = 0; i < jsonRiddles.length(); i++) {
                    JSONObject jsonRiddle = jsonRiddles.getJSONObject(i);
                    // The Riddle constructor takes the answer first, then the question; a missing
                    // field becomes an empty string.
                    riddles.add(new Riddle(jsonRiddle.optString("a", ""), jsonRiddle.optString("q", "")));
                }
                // Two keys that match after removing spaces collide, and the later one replaces
                // the earlier list.
                riddlesByCategory.put(category.replace(" ", ""), riddles);
            }
        } catch (Exception e) {
            // A failure part-way leaves only the categories already stored in the map.
            e.printStackTrace();
        }
    }

    /**
     * The first call does the asset read and decryption on the calling thread.
     */
    public static RiddleManager getInstance() {
        if (instance == null) {
            instance = new RiddleManager();
        }
        return instance;
    }

    /**
     * Matches the key case-insensitively, not the display name; returns null when nothing matches.
     */
    public RiddleCategory findCategory(String name) {
        for (RiddleCategory c : categories) {
            if (c.getKey().compareToIgnoreCase(name) == 0) {
                return c;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so changes by callers affect the manager.
     */
    public List<RiddleCategory> getCategories() {
        return categories;
    }

    /**
     * Each pass draws one category at random; locked ones are skipped unless premium. The counter
     * rises on every pass, but only unlocked passes check it, so after more than 100 passes the
     * next unlocked draw returns null.
     */
    public Riddle randomRiddle() {
        int count = 0;
        while (true) {
            count++;
            RiddleCategory category = getCategories().get(new Random().nextInt(getCategories()
                    .size()));
            if (!category.isLocked() || Analytics.isPremium()) {
                if (count > 100) {
                    return null;
                }
                List<Riddle> riddles = getRiddles(category.getKey());
                // True only if a riddle exists after the current index. Example: 5 riddles with
                // index 2 gives 4 > 2, the index becomes 3 and riddle 3 is returned; with index 4
                // the category is skipped.
                if (riddles.size() - 1 > category.getCurrentIndex()) {
                    if (category.getCurrentIndex() < riddles.size() - 1) {
                        category.setCurrentIndex(category.getCurrentIndex() + 1);
                    }
                    Riddle riddle = riddles.get(category.getCurrentIndex());
                    // Stamps category and position onto the stored Riddle itself, so the object in
                    // the list is changed.
                    riddle.setCategory(category.getKey());
                    riddle.setIndex(category.getCurrentIndex());
                    return riddle;
                }
            }
        }
    }

    /**
     * Returns the stored list as is, and logs plus reports an analytics event when it is empty.
     */
    public List<Riddle> getRiddles(String category) {
        List<Riddle> riddles = riddlesByCategory.get(category);
        if (riddles.size() == 0) {
            Logger.log("wrong_", "zero:" + category);
            Analytics.logEvent("JSON_ZeroCategory", "category", "" + category);
        }
        return riddles;
    }
}
