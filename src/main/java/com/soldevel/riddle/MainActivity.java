package com.soldevel.riddle;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

import app.ads.Analytics;
import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;

/**
 * Hosts the riddle screens under a banner ad and attaches itself to the interstitial manager. The
 * category list is the base fragment, and a chosen category's riddles are pushed above it on the
 * back stack. An intent carrying a category and riddle index, as sent by the daily riddle screen,
 * jumps straight to that riddle, both at launch and on a new intent. On the first launch a flag is
 * set, and the daily riddle prompt opens unless the remote config matches one of a fixed set of
 * patterns.
 */
public class MainActivity extends AppCompatActivity {

    public static String TOKEN = "Riddle40";

    CategoryFragment categoryFragment;
    MoPubView bannerAdView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, back pops the whole stack down to the category list; otherwise
        // default handling pops one entry or leaves. Any exception is logged and the press is
        // dropped.
        try {
            FragmentManager fm = getFragmentManager();
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            Analytics.logEvent("onBackPressed error");
        }
    }

    void showRequestedRiddle() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        if (intent.getExtras() == null)
            return;

        String category = intent.getExtras().getString("daily_riddle_clicked_category", "");
        int riddleIndex = intent.getExtras().getInt("daily_riddle_clicked_riddle_index", -1);
        // The defaults "" and -1 mean no riddle was requested; an index of 4 with a non-empty
        // category that exists continues below.
        if (category.length() == 0 || riddleIndex < 0)
            return;

        RiddleCategory c = RiddleManager.getInstance().findCategory(category);
        if (c == null)
            return;

        // Set before the fragment is built, so refresh shows this riddle rather than the
        // category's previous position.
        c.setCurrentIndex(riddleIndex);

        QuestionFragment f = showCategory(c);
        f.refresh();


        // Always logs "shown" as false, one second after a requested riddle is opened.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Analytics.logEvent("Daily_Riddle_Show_Chance", "shown", "false");
            }

        }, 1000);
    }

    /**
     * Shows the category's riddles above the category list.
     */
    QuestionFragment showCategory(RiddleCategory c) {
        // With more than one entry the stack is cleared first. With exactly one, it stays and a
        // second Question entry is pushed, which the next back press clears entirely.
        FragmentManager fm = this.getFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        QuestionFragment f = new QuestionFragment();
        f.setCategory(c);

        FragmentTransaction t = fm.beginTransaction();
        t.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out, R.animator.slide_left_in, R.animator.slide_right_out);
        t.replace(R.id.mainLayout, f);
        t.addToBackStack("Question");
        // Allows the commit after state was saved, such as from onNewIntent while stopped, instead
        // of throwing; the transaction can then be lost if state is restored.
        t.commitAllowingStateLoss();
        return f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        bannerAdView = findViewById(R.id.adView);
        bannerAdView.setAdUnitId(RemoteConfig.getInstance().getString("", "Data", "MopubBannerID"));
        bannerAdView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        // Loads the banner only for users without ad-free status; onResume hides the view when the
        // user has it.
        if (!Analytics.isAdFree())
            bannerAdView.loadAd();
        bannerAdView.setBannerAdListener(new MoPubView.BannerAdListener() {

            @Override
            public void onBannerLoaded(MoPubView banner) {
                // Ad successfully loaded
                Analytics.logEvent("MoPub_Banner_Loaded");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // Ad failed to load
                Analytics.logEvent("MoPub_Banner_Failed");
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                // Ad clicked
                Analytics.logEvent("MoPub_Banner_Clicked");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                // Ad expanded
                Analytics.logEvent("MoPub_Banner_Expanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                // Ad collapsed
                Analytics.logEvent("MoPub_Banner_Collapsed");
            }
        });
        categoryFragment = new CategoryFragment();

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Not added to the back stack, so the category list stays as the base that pops return to.
        transaction.replace(R.id.mainLayout, categoryFragment);
        transaction.commitAllowingStateLoss();

        InterstitialAdManager.getInstance().attachActivity(this);
        Analytics.logEvent("Main_View_Created");

        // Handles extras from the launch intent; onNewIntent handles later ones.
        showRequestedRiddle();

        // offer the daily riddle only once
        if (!Analytics.isFlagSet("enable_daily_riddle")) {
            Analytics.setFlag("enable_daily_riddle");

            List<String> hideForPattern = new ArrayList<>();
            hideForPattern.add("3.0");
            hideForPattern.add("2.1");
            hideForPattern.add("2.0");
            hideForPattern.add("1.7");
            hideForPattern.add("1.6");
            hideForPattern.add("1.5");
            hideForPattern.add("1.4");
            hideForPattern.add("1.3");
            hideForPattern.add("1.2");
            hideForPattern.add("1.1");
            hideForPattern.add("1.0");


            if (!RemoteConfig.getInstance().matchesAny(hideForPattern)) {
                startActivity(new Intent(this, DailyRiddleEnableActivity.class));
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Analytics.isAdFree())
            bannerAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so showRequestedRiddle reads the new extras.
        setIntent(intent);
        showRequestedRiddle();
    }
}
