/*
 * Unlike androidx, work runs on the main thread rather than a background executor, and the first
 * run waits one full interval.
 */
package androidx.work;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for androidx.work's WorkManager (not served here): each enqueued periodic request runs a
 * new worker's doWork once each interval on the main looper, as long as the process lives.
 */
public class WorkManager {
    private static WorkManager instance;

    public static WorkManager getInstance() {
        if (instance == null)
            instance = new WorkManager();
        return instance;
    }

    public void enqueue(final PeriodicWorkRequest request) {
        final Context context = ActivityThread.currentApplication();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters()).doWork();
                } catch (ReflectiveOperationException e) {
                    Log.e("WorkManager", "worker not run", e);
                }
                handler.postDelayed(this, request.intervalMillis);
            }
        }, request.intervalMillis);
    }
}
