/*
 * Runs ReminderWork against a moved local clock and checks when it starts DailyRiddleActivity. It
 * opens only inside a daytime window and only after enough time since the last show. It stays shut
 * while an activity is in the foreground, unless test_mode is set, and whenever the daily riddle
 * is off.
 */
package com.soldevel.riddle.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkerParameters;

import com.soldevel.riddle.DailyRiddleActivity;
import com.soldevel.riddle.RiddleManager;
import com.soldevel.riddle.RiddlePrefs;
import com.soldevel.riddle.Singletons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.ads.Analytics;

@RunWith(RobolectricTestRunner.class)
public class ReminderWorkTest {
    /**
     * Kept so tearDown can restore the JVM-wide default that setHour replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        setHour(12);
        // A last show time of 0 lies at the epoch, so the interval check passes unless a test sets
        // it.
        RiddlePrefs.setDailyShowTime(0);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** The wall clock can't be moved here: the time zone makes it this hour. */
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offsets local time from UTC by whole hours: at 09:xx UTC, setHour(12) gives +3 hours, so
        // local time reads 12:xx with the minutes unchanged.
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600 * 1000, "test"));
    }

    private static Intent run() {
        new ReminderWork(RuntimeEnvironment.getApplication(), new WorkerParameters()).doWork();
        // Anything doWork posts to the main looper, such as an activity start, runs here before
        // the started queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void scheduledReminderOpensDailyRiddle() {
        // No doWork call here: the intent has to come from an already enqueued periodic request.
        // The WorkManager stub fires that request on the main looper once per interval, so four
        // hours of looper time must cover one interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailyRiddleActivity.class.getName(), intent.getComponent().getClassName());
        String category = intent.getStringExtra("daily_riddle_clicked_category");
        int index = intent.getIntExtra("daily_riddle_clicked_riddle_index", -1);
        // The extras name the riddle at the category's current index after the run, with its
        // question and answer.
        assertEquals(RiddleManager.getInstance().findCategory(category).getCurrentIndex(), index);
        assertEquals(RiddleManager.getInstance().getRiddles(category).get(index).getQuestion(),
                intent.getStringExtra("EXTRA_KEY_RIDDLE"));
        assertEquals(RiddleManager.getInstance().getRiddles(category).get(index).getAnswer(),
                intent.getStringExtra("EXTRA_KEY_ANSWER"));
    }

    @Test
    public void opensOnlyInDaytimeAfterTheInterval() {
        // 22:xx and 07:xx fall outside the window, 21:xx inside it.
        setHour(22);
        assertNull(run());
        setHour(7);
        assertNull(run());
        setHour(21);
        // At 21:xx a show 419 minutes ago is too recent and 421 minutes passes, so the required
        // gap lies between the two.
        RiddlePrefs.setDailyShowTime(System.currentTimeMillis() - 419 * 60 * 1000);
        assertNull(run());
        RiddlePrefs.setDailyShowTime(System.currentTimeMillis() - 421 * 60 * 1000);
        assertEquals(DailyRiddleActivity.class.getName(), run().getComponent().getClassName());
    }

    @Test
    public void opensNothingInForegroundUnlessTestMode() {
        // A resumed activity puts the app in the foreground, which holds the reminder back.
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(run());
        Analytics.setFlag("test_mode");
        assertEquals(DailyRiddleActivity.class.getName(), run().getComponent().getClassName());
    }

    @Test
    public void opensNothingWhenDailyRiddleIsOff() {
        RiddlePrefs.setDailyRiddleEnabled(false);
        assertNull(run());
    }
}
