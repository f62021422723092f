/*
 * Keeps the Application in a static field for code that has no Context of its own. It tracks
 * foreground state by counting activities between onActivityStarted and onActivityStopped. init
 * must run before get, getContext or anything that reads preferences.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application and counts its started activities, so that the app knows whether it is in
 * the foreground.
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {
    private static Application application;
    /**
     * Started minus stopped activities. If A and B start and then A stops, the count is 1 and
     * isForeground is true.
     */
    private static int startedActivities;

    /**
     * Called once from the application's onCreate.
     */
    public static void init(Application app) {
        application = app;
        // Counting starts from zero at init, so activities started before init are not counted.
        startedActivities = 0;
        // The counter is static, so the registered instance updates the same count that the static
        // methods read.
        app.registerActivityLifecycleCallbacks(new AppContext());
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        // Throws NullPointerException if init has not run yet, because application is still null.
        return application.getApplicationContext();
    }

    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
