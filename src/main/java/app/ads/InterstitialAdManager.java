/*
 * Keeps one process-wide holder for a single MoPub interstitial, which is built against whichever
 * activity is currently attached. Activities attach when created and detach when destroyed, and
 * each of these calls starts a load if no ready ad exists. shouldShow decides with a remotely
 * configured percentage and a minimum gap since the last show, kept in a static timestamp. show
 * then displays the ready ad, optionally behind a spinner held for a configured delay. A dismissed
 * ad is destroyed and replaced, and every show is counted in preferences.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Random;

public class InterstitialAdManager {

    /**
     * The activity new interstitials are built with and that show requires; while it is null,
     * loadInterstitial builds nothing and show returns false.
     */
    private Activity activity;
    /**
     * Called after each dismissal; it is set only by showWithListener and stays in place for later
     * shows.
     */
    private DismissListener dismissListener;
    MoPubInterstitial interstitial;
    private int shownCount;
    /**
     * Starts about now, so shouldShow refuses until the interval has passed since class load: with
     * an interval of 30, the gap is 0 seconds and 0 > 30 is false.
     */
    private static long lastShownTime = System.currentTimeMillis() - 5;
    private static InterstitialAdManager instance;

    private InterstitialAdManager() {
        activity = null;
        // Restores the persisted count, so it keeps growing across app launches.
        shownCount = Preferences.getInstance().getInt("interstitial_shown_count", 0);
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }

    /**
     * Replaces any earlier activity; a ready ad built with the earlier one is kept, because
     * loadInterstitial returns early when an ad is ready.
     */
    public void attachActivity(Activity a) {
        activity = a;
        loadInterstitial();
    }

    /**
     * Clears only when the caller is still the attached activity, so an older activity's destroy
     * does not undo a later attach. The interstitial may have been built with the caller, so it is
     * released, and an activity still attached loads a new one.
     */
    public void detachActivity(Context a) {
        if (activity == a)
            activity = null;
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        loadInterstitial();
    }

    public boolean isInterstitialReady() {
        return interstitial != null && interstitial.isReady();
    }

    /**
     * Returns true only for users without ad-free status, when the random roll passes and enough
     * whole seconds have passed since the last show.
     */
    public boolean shouldShow(String name) {
        if (Analytics.isAdFree())
            return false;
        boolean show = false;

        Random r = new Random();

        // show probability in percent for this placement
        int probability = RemoteConfig.getInstance().getInt(0, "Data", name);
        Logger.debug("InterstitialShowProbability", "" + probability);
        // nextInt(100) yields 0 to 99. A probability of 25 passes on 0 through 24, a 25% chance; 0
        // never passes and 100 or more always does.
        if (r.nextInt(100) < probability) {
            // minimum number of seconds since the last shown interstitial
            if (((System.currentTimeMillis() - lastShownTime) / 1000) > RemoteConfig.getInstance().getInt(30, "Data", "InterstitialShowInterval"))
                show = true;
        }
        return show;
    }

    public interface DismissListener {
        void onDismissed();
    }

    public boolean showWithListener(String str, Activity activity, DismissListener l) {
        this.activity = activity;
        this.dismissListener = l;
        return showWithLoading(str);
    }

    /**
     * Returns true once a ready ad is found. With the spinner, the real show happens later in
     * showLoaded, which checks readiness again, so true does not guarantee the ad appeared.
     */
    public boolean show(final String placement, final boolean showLoading) {

        if (activity == null) {
            Analytics.logEvent("Interstitial_Not_Show_Because_Activity_Is_Null");
            return false;
        }

        if (isInterstitialReady()) {
            // Stamped when the show is requested, so the interval counts from here and not from
            // when the ad appears.
            lastShownTime = System.currentTimeMillis();

            KProgressHUD hud2 = null;
            if (showLoading) {
                try {
                    KProgressHUD hud = KProgressHUD.create(activity);
                    hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    hud.setLabel("Showing ads...");
                    hud.setCancellable(false);
                    hud.setAnimationSpeed(2);
                    hud.setDimAmount(0.5f);
                    hud.show();
                    hud2 = hud;
                } catch (Exception e) {

                }
                final KProgressHUD loading = hud2;
                // keep the loading indicator up for a while before the ad appears
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (loading != null)
                                loading.dismiss();
                        } catch (Exception e) {
                        }
                        showLoaded(placement);
                    }
                }, RemoteConfig.getInstance().getInt(1000, "Data", "AdLoadingDuration"));
            } else {
                showLoaded(placement);
            }
        } else {
            // When no ad is ready, a load is started or restarted and the caller is told nothing
            // was shown.
            loadInterstitial();
            return false;
        }
        return true;
    }

    /**
     * Does nothing while a ready ad exists. Otherwise it discards any ad still loading or failed,
     * and starts a new load with the current activity.
     */
    public void loadInterstitial() {
        if (interstitial == null || !interstitial.isReady()) {
            if (interstitial != null) {
                interstitial.destroy();
                interstitial = null;
            }
            if (activity == null)
                return;

            Logger.info("Interstitial", "start loading interstitial");
            interstitial = new MoPubInterstitial(activity, RemoteConfig.getInstance().getString("", "Data", "MopubInterstitialAdUnitID"));
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Analytics.logEvent("MoPub_Interstitial_Loaded");
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Analytics.logEvent("MoPub_Interstitial_Failed");
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    Analytics.logEventWithParams("MoPub_Interstitial_Shown", new HashMap<String, String>());
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    Analytics.logEvent("MoPub_Interstitial_Clicked");
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // The field is cleared before loadInterstitial runs so that it builds a new
                    // ad; the listener is notified only after that reload has started.
                    interstitial.destroy();
                    Analytics.logEvent("MoPub_Interstitial_Dismissed");
                    InterstitialAdManager.this.interstitial = null;
                    loadInterstitial();
                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }
                }
            });
            interstitial.load();
        }
    }

    public boolean showWithLoading(final String placement) {
        return show(placement, true);
    }


    /**
     * Shows the ad only if it is still ready, since the spinner delay may have passed; each show
     * increments the count and writes it to preferences.
     */
    void showLoaded(String placement) {

        if (isInterstitialReady()) {

            Analytics.logEvent("Interstitial_Shown_" + placement);
            interstitial.show();
            shownCount++;
            Preferences.getInstance().putInt("interstitial_shown_count", shownCount);
        }
    }

}
