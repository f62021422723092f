/*
 * Robolectric tests for InterstitialAdManager, driven by a RemoteConfig built in memory so each
 * test controls show probabilities and the show interval. A ready ad appears after a loading
 * dialog, counts its showing and reloads on dismiss. Ad-free state, probability and interval gate
 * shouldShow. Showing while not ready answers false but starts a load, and detach clears only the
 * activity currently attached.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.soldevel.riddle.Singletons;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private InterstitialAdManager manager;
    private Activity activity;
    private int dismissals;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // With interval -1, back-to-back shows pass, as the repeated show calls in the detach test
        // rely on.
        configure(-1);
        manager = InterstitialAdManager.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Placement "always" shows with probability 100, "never" with 0. */
    private static void configure(int interval) throws Exception {
        // Setting the package-visible instance bypasses the asset file. AdLoadingDuration of 1000
        // matches the 1000 ms the first test idles before the ad appears.
        RemoteConfig.instance = new RemoteConfig(new JSONObject()
                .put("Data", new JSONObject().put("always", 100).put("never", 0)
                        .put("InterstitialShowInterval", interval).put("AdLoadingDuration", 1000)));
    }

    @Test
    public void readyAdShowsAfterLoadingHudAndReloadsOnDismiss() {
        manager.attachActivity(activity);
        assertTrue(manager.shouldShow("always"));
        assertTrue(manager.showWithListener("always", activity, new InterstitialAdManager.DismissListener() {
            public void onDismissed() {
                dismissals++;
            }
        }));
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());

        // Advancing the main looper by the configured 1000 ms ends the loading phase, and the HUD
        // is replaced by the ad dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertFalse(hud.isShowing());
        assertNotSame(hud, ad);
        assertTrue(ad.isShowing());
        // The showing count is kept in Preferences under interstitial_shown_count.
        assertEquals(1, Preferences.getInstance().getInt("interstitial_shown_count", 0));

        ad.dismiss();
        // Idling runs the posted dismiss handling, after which the listener has fired once and a
        // new ad is ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissals);
        assertTrue(manager.isInterstitialReady());
    }

    @Test
    public void shouldShowFollowsAdFreeProbabilityAndInterval() throws Exception {
        assertFalse(manager.shouldShow("never"));
        assertTrue(manager.shouldShow("always"));

        manager.attachActivity(activity);
        manager.show("always", false);
        // After one showing, an interval of 30 blocks the next shouldShow, -1 lets it through
        // again, and premium blocks regardless.
        configure(30);
        assertFalse(manager.shouldShow("always"));

        configure(-1);
        Analytics.setFlag("premium");
        assertFalse(manager.shouldShow("always"));
    }

    @Test
    public void notReadyShowReloadsAndAnswersFalse() {
        // Before any load, this answers false. The following call leaves an ad ready, so the later
        // show answers true.
        assertFalse(manager.showWithLoading("always"));
        manager.showWithListener("always", activity, null);
        assertTrue(manager.isInterstitialReady());
        assertTrue(manager.show("always", false));
    }

    @Test
    public void onlyTheAttachedActivityDetaches() {
        manager.attachActivity(activity);
        // Detaching an activity that was never attached leaves the attached one in place.
        manager.detachActivity(Robolectric.buildActivity(Activity.class).get());
        assertTrue(manager.show("always", false));
        manager.detachActivity(activity);
        assertFalse(manager.show("always", false));

        manager.attachActivity(activity);
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching next replaces activity, so detaching the older activity changes nothing and
        // the dialog is built on next.
        manager.attachActivity(next);
        manager.detachActivity(activity);
        assertTrue(manager.show("always", false));
        // The dialog's context wraps the activity, so its base context shows which activity hosts
        // it.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
