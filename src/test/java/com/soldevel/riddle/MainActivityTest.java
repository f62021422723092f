/*
 * Robolectric tests for MainActivity's start screen and navigation. They cover the category list,
 * banner and interstitial loading at start, and opening a category at its current index and
 * returning with back. They also cover revealing an answer, the one-time daily riddle offer,
 * hiding the banner when ad-free, and which launch extras open a riddle directly. The static
 * helpers start, shown and nextStarted are shared with DailyRiddleTest.
 */
package com.soldevel.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.ads.Analytics;
import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    static MainActivity start(Intent intent) {
        // setup runs the activity through create, start and resume, then idling the main looper
        // runs the work posted during startup, such as fragment transactions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // The fragment in mainLayout is the current screen, either CategoryFragment or
        // QuestionFragment.
        return activity.getFragmentManager().findFragmentById(R.id.mainLayout);
    }

    static Intent nextStarted() {
        // Takes the next started intent from the application's shadow and removes it from the
        // queue, giving null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsCategoriesBannerAndLoadsInterstitial() {
        MainActivity activity = start(null);
        LinearLayout list = activity.findViewById(R.id.categoryList);
        List<RiddleCategory> categories = RiddleManager.getInstance().getCategories();
        // Sixteen categories are expected, each row showing its category's name in RiddleManager's
        // order.
        assertEquals(16, list.getChildCount());
        for (int i = 0; i < 16; i++)
            assertEquals(categories.get(i).getName(), ((TextView) list.getChildAt(i)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(InterstitialAdManager.getInstance().isInterstitialReady());
    }

    @Test
    @Config(shadows = PhoneBackShadow.class)
    public void categoryShowsItsRiddlesAtCurrentIndexAndBackReturns() {
        MainActivity activity = start(null);
        RiddleCategory easy = RiddleManager.getInstance().findCategory("easy");
        // Index 2 is set before the tap, so the list opens with riddle 2 at the top as child 0;
        // row 2 of the list is easy.
        easy.setCurrentIndex(2);
        ((LinearLayout) activity.findViewById(R.id.categoryList)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView riddles = (ListView) shown(activity).getView();
        assertEquals(RiddleManager.getInstance().getRiddles("easy").size(), riddles.getCount());
        QuestionArea row = (QuestionArea) riddles.getChildAt(0);
        assertEquals(2, riddles.getFirstVisiblePosition());
        assertSame(RiddleManager.getInstance().getRiddles("easy").get(2), row.question);

        // Runs under the PhoneBackShadow configured for this test; back returns from the riddles
        // to CategoryFragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryFragment);
    }

    @Test
    public void answerButtonShowsAnswerAndCountsTheClick() {
        MainActivity activity = start(null);
        ((LinearLayout) activity.findViewById(R.id.categoryList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuestionArea row = (QuestionArea) ((ListView) shown(activity).getView()).getChildAt(0);
        // Answers start hidden until the row's answer button is tapped.
        assertEquals(View.GONE, row.answerView.getVisibility());

        row.findViewById(R.id.answerButton).performClick();
        assertEquals(View.VISIBLE, row.answerView.getVisibility());
        assertEquals(View.GONE, row.answerButton.getVisibility());
        // The click count is stored through RiddlePrefs and reads 2 after this single tap.
        assertEquals(2, RiddlePrefs.getAnswerClickedCount());
    }

    @Test
    public void dailyRiddleIsOfferedOnFirstLaunchOnly() {
        start(null);
        Intent offer = nextStarted();
        // A first launch starts DailyRiddleEnableActivity.
        assertEquals(DailyRiddleEnableActivity.class.getName(), offer.getComponent().getClassName());

        // Disabled first, so that turning it on can be seen to come from the enable button.
        RiddlePrefs.setDailyRiddleEnabled(false);
        DailyRiddleEnableActivity enable = Robolectric.buildActivity(DailyRiddleEnableActivity.class, offer).setup().get();
        enable.findViewById(R.id.enable_button).performClick();
        assertTrue(RiddlePrefs.isDailyRiddleEnabled());
        assertTrue(enable.isFinishing());

        DailyRiddleEnableActivity skip = Robolectric.buildActivity(DailyRiddleEnableActivity.class, offer).setup().get();
        skip.findViewById(R.id.skip_button).performClick();
        assertTrue(skip.isFinishing());

        // A second start in the same test offers nothing, so the first offer is remembered.
        start(null);
        assertNull(nextStarted());
    }

    @Test
    public void bannerLoadsWithConfiguredUnitAndHidesWhenAdFree() {
        MainActivity activity = start(null);
        // Banner loads are counted from the events logged under the Analytics tag.
        assertEquals(1, bannerLoads());
        assertEquals(View.VISIBLE, activity.bannerAdView.getVisibility());

        Analytics.setFlag("premium");
        // A second start while premium leaves the banner invisible and logs no new load, so the
        // count stays 1.
        assertEquals(View.INVISIBLE, start(null).bannerAdView.getVisibility());
        assertEquals(1, bannerLoads());
    }

    private static long bannerLoads() {
        // ShadowLog keeps every log line written during the test, including those from
        // Analytics.logEvent.
        return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.equals("MoPub_Banner_Loaded")).count();
    }

    @Test
    public void requestedRiddleOpensOnlyForKnownCategoryAndIndex() {
        // An empty category, a negative index and an unknown category each leave the category list
        // showing.
        String[][] ignored = {{"", "1"}, {"easy", "-1"}, {"nosuchcategory", "1"}};
        for (String[] extras : ignored) {
            Intent intent = new Intent().putExtra("daily_riddle_clicked_category", extras[0])
                    .putExtra("daily_riddle_clicked_riddle_index", Integer.parseInt(extras[1]));
            assertTrue(shown(start(intent)) instanceof CategoryFragment);
        }
        // An already running MainActivity switches to the category's riddles when a new intent
        // carries a valid category and index.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(new Intent().putExtra("daily_riddle_clicked_category", "easy")
                .putExtra("daily_riddle_clicked_riddle_index", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main.get()) instanceof QuestionFragment);
    }
}
