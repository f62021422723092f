/*
 * Enqueues a periodic WorkManager job that runs ReminderWork, with its repeat period taken from
 * remote config in hours.
 */
package com.soldevel.riddle.reminder;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ads.Analytics;
import app.ads.RemoteConfig;

import java.util.concurrent.TimeUnit;

public class ReminderScheduler {
    private static ReminderScheduler instance;

    public static ReminderScheduler getInstance() {
        if (instance == null) {
            instance = new ReminderScheduler();
        }
        return instance;
    }

    public void scheduleReminder() {
        try {
            PeriodicWorkRequest request = new PeriodicWorkRequest
                    .Builder(ReminderWork.class, RemoteConfig.getInstance().getInt(4, "Data",
                    "ScheduleInterval") * 3600 * 1000, TimeUnit.MILLISECONDS)
                    .addTag("reminder")
                    .build();
            request.getTags();
            // Uses enqueue, not a unique-work call, so each call adds another request tagged
            // "reminder".
            WorkManager.getInstance().enqueue(request);
        } catch (Exception ex) {
            // Any error while building or enqueuing is reported as an event and not rethrown.
            Analytics.logEvent("Job_Scheduler_Error");
        }
    }

}
