/*
 * Drives the premium screen and the category lock through MainActivity. View clicks queue activity
 * starts that MainActivityTest.nextStarted hands back, and premium state is read through
 * Analytics. A purchase succeeds only once the application's BillingStore has the product marked
 * paid.
 */
package com.soldevel.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.Analytics;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    /**
     * Builds PremiumActivity from the very intent the premium click started, so it sees what
     * MainActivity put in it.
     */
    private static PremiumActivity openPremium(MainActivity main) {
        main.findViewById(R.id.premium_button).performClick();
        return Robolectric.buildActivity(PremiumActivity.class, MainActivityTest.nextStarted()).setup().get();
    }

    @Test
    public void buyMakesUserPremiumOnlyWhenPaid() {
        MainActivity main = MainActivityTest.start(null);
        // Takes out any start queued while main launched, so the nextStarted inside openPremium
        // gets the premium intent.
        MainActivityTest.nextStarted();
        PremiumActivity premium = openPremium(main);
        premium.findViewById(R.id.enable_button).performClick();
        assertFalse(Analytics.isPremium());

        ((RiddleApplication) RuntimeEnvironment.getApplication()).billingStore.markPaid(RiddleApplication.PREMIUM_PRODUCT);
        premium.findViewById(R.id.enable_button).performClick();
        assertTrue(Analytics.isPremium());
        // A MainActivity started after the purchase keeps its banner INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, MainActivityTest.start(null).bannerAdView.getVisibility());

        premium.findViewById(R.id.skip_button).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void lockedCategoryOpensPremiumUnlessPremium() {
        MainActivity main = MainActivityTest.start(null);
        MainActivityTest.nextStarted();
        RiddleManager.getInstance().findCategory("funny").setLocked(true);
        // Child 1 of categoryList is taken to be the funny category locked above.
        View funny = ((LinearLayout) main.findViewById(R.id.categoryList)).getChildAt(1);
        funny.performClick();
        assertEquals(PremiumActivity.class.getName(), MainActivityTest.nextStarted().getComponent().getClassName());
        assertTrue(MainActivityTest.shown(main) instanceof CategoryFragment);

        Analytics.setFlag("premium");
        funny.performClick();
        // The fragment swap is posted to the main looper, so it must run before the shown fragment
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.shown(main) instanceof QuestionFragment);
    }
}
