/*
 * A WorkManager worker that may open DailyRiddleActivity with a random riddle on each run. It goes
 * on only if the daily riddle is enabled, the local hour is 8 to 21, the app is in the background
 * or test mode is on, and the remote interval has passed since the last show. It then records the
 * show time and posts a task to the main thread that picks a riddle through RiddleManager and
 * starts the activity with the riddle's question, answer, category and index as extras. The result
 * is success on every path.
 */
package com.soldevel.riddle.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ads.AppContext;
import app.ads.Analytics;
import app.ads.Logger;
import app.ads.RemoteConfig;

import com.soldevel.riddle.DailyRiddleActivity;
import com.soldevel.riddle.Riddle;
import com.soldevel.riddle.RiddleManager;
import com.soldevel.riddle.RiddlePrefs;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ReminderWork extends Worker {

    public ReminderWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        if (RiddlePrefs.isDailyRiddleEnabled()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Inclusive bounds, so runs from 08:00 through 21:59 qualify.
            if (hour >= 8 && hour <= 21) {
                if (Analytics.isTestMode() || !AppContext.isForeground()) {
                    // The interval is in minutes: 420 gives 420 × 60 × 1000 = 25,200,000 ms, or 7
                    // hours.
                    if (System.currentTimeMillis() - RiddlePrefs.getDailyShowTime() > RemoteConfig
                            .getInstance().getInt(420, "Data", "DailyRiddleInterval") * 60 * 1000) {
                        // Stored before a riddle is picked, so a null riddle or a failed start
                        // still waits a full interval.
                        RiddlePrefs.setDailyShowTime(System.currentTimeMillis());
                        // The worker returns without waiting for this task, and the first
                        // RiddleManager construction may happen here on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("reminder:", "reminder work start");
                                Intent intent = new Intent(AppContext.getContext(), DailyRiddleActivity.class);
                                Riddle riddle = RiddleManager.getInstance().randomRiddle();
                                // randomRiddle returns null after too many draws without a usable
                                // category.
                                if (riddle == null) {
                                    Logger.log("dailyriddle", "riddle = null");
                                    Analytics.logEvent("No_Riddle_To_Push");
                                    return;
                                }
                                intent.putExtra("EXTRA_KEY_RIDDLE", riddle
                                        .getQuestion());
                                intent.putExtra("EXTRA_KEY_ANSWER", riddle
                                        .getAnswer());
                                // Category and index are the values randomRiddle stamped onto the
                                // riddle.
                                intent.putExtra("daily_riddle_clicked_category", riddle.getCategory());
                                intent.putExtra("daily_riddle_clicked_riddle_index", riddle
                                        .getIndex());
                                // NEW_TASK is needed because the activity is started from the
                                // application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                        .FLAG_ACTIVITY_CLEAR_TOP);
                                Logger.log("dailyriddle", "riddle = " + riddle.getQuestion());
                                Logger.log("dailyriddle", "riddle answer = " + riddle.getAnswer());
                                try {
                                    AppContext.getContext().startActivity(intent);
                                    Map<String, String> m = new HashMap<>();
                                    m.put("os_version", Build.VERSION.SDK_INT + "");
                                    Analytics.logEventWithParams("Daily_Riddle_Pushed_Work_Runtime_2", m);
                                } catch (Exception e) {
                                    // The show time was already updated, so no retry happens
                                    // before the next interval.
                                    Analytics.logEvent("Start_Activity_Failed");
                                }
                            }
                        });
                    }
                }
            }
        }
        return Result.success();
    }
}
