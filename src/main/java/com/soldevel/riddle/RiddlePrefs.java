/*
 * Static accessors over the shared Preferences store for the answer-click counter, daily-riddle
 * switch and last-show time, the rate-prompt flag and the upgrade flag. Getter and setter repeat
 * the same key literal, so renaming one key means changing both calls.
 */
package com.soldevel.riddle;

import app.ads.Preferences;

public class RiddlePrefs {
    /**
     * Unset, the counter reads as 1, so the first increment stores 2.
     */
    public static int getAnswerClickedCount() {
        return Preferences.getInstance().getInt("PREF_KEY_ANSWER_CLICKED_COUNT", 1);
    }

    public static void setDailyShowTime(long time) {
        Preferences.getInstance().putLong("dl_show_time", time);
    }

    public static void setDailyRiddleEnabled(boolean enabled) {
        Preferences.getInstance().putBoolean("riddle_dl_e", enabled);
    }

    public static void incrementAnswerClickedCount() {
        int count = getAnswerClickedCount();
        Preferences.getInstance().putInt("PREF_KEY_ANSWER_CLICKED_COUNT", count + 1);
    }

    // Defaults to true until the daily riddle is turned off.
    public static boolean isDailyRiddleEnabled() {
        return Preferences.getInstance().getBoolean("riddle_dl_e", true);
    }

    // The stored value is read but ignored; always reports true.
    public static boolean ensureUpgradeFrom3() {
        Preferences.getInstance().getBoolean("is_upgrade_from_3", true);
        return true;
    }

    public static long getDailyShowTime() {
        // The first read stores the current time, so the reminder interval counts from that first
        // read, not from zero.
        if (!Preferences.getInstance().contains("dl_show_time")) {
            Preferences.getInstance().putLong("dl_show_time", System.currentTimeMillis());
        }
        return Preferences.getInstance().getLong("dl_show_time", 0L);
    }


    public static boolean hasRateShown() {
        return Preferences.getInstance().getBoolean("PREF_KEY_RATE_HAS_SHOWN", false);
    }

    /**
     * Only ever writes true.
     */
    public static void setUpgradeFrom3() {
        Preferences.getInstance().putBoolean("is_upgrade_from_3", true);
    }

    public static void setRateShown() {
        Preferences.getInstance().putBoolean("PREF_KEY_RATE_HAS_SHOWN", true);
    }
}
