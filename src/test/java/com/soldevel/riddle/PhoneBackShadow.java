/*
 * Routes the shadowed Activity.onBackPressed straight to the framework method. The activity's own
 * back handling therefore runs, fragment back stack included, instead of ShadowActivity's.
 */
package com.soldevel.riddle;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's Activity.onBackPressed only finishes; a phone's first pops the fragment back stack.
 */
@Implements(Activity.class)
public class PhoneBackShadow extends ShadowActivity {
    @RealObject
    Activity activity;

    @Implementation
    protected void onBackPressed() {
        // @Direct calls the unshadowed framework code; calling activity.onBackPressed() here would
        // land back in this shadow and recurse.
        reflector(FrameworkActivity.class, activity).onBackPressed();
    }

    @ForType(Activity.class)
    interface FrameworkActivity {
        @Direct
        void onBackPressed();
    }
}
