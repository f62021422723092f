/*
 * Nulls each listed class's private static instance field by reflection, so its next getInstance
 * builds a new one.
 */
package com.soldevel.riddle;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;

/**
 * Robolectric keeps static fields between tests: each test starts with new singletons.
 */
public class Singletons {

    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{RiddleManager.class, InterstitialAdManager.class, RemoteConfig.class}) {
            // A class with no field named instance makes this throw, failing the calling setUp.
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
