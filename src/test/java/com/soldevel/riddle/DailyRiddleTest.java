/*
 * Robolectric tests for the daily riddle screens, started with intents carrying the question, the
 * answer, a category key and a riddle index. They check showing and closing, that a new intent
 * replaces the shown riddle, and that disabling asks for confirmation. They also check that view
 * answer opens MainActivity on that riddle with its answer shown, that missing extras finish the
 * screens, and that the answer screen leads back to MainActivity.
 */
package com.soldevel.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyRiddleTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    private static Intent dailyIntent() {
        // The hard category's riddle at index 3, so the extras point at a real riddle that
        // MainActivity can find later.
        Riddle riddle = RiddleManager.getInstance().getRiddles("hard").get(3);
        return new Intent().putExtra("EXTRA_KEY_RIDDLE", riddle.getQuestion())
                .putExtra("EXTRA_KEY_ANSWER", riddle.getAnswer())
                .putExtra("daily_riddle_clicked_category", "hard")
                .putExtra("daily_riddle_clicked_riddle_index", 3);
    }

    private static DailyRiddleActivity daily() {
        return Robolectric.buildActivity(DailyRiddleActivity.class, dailyIntent()).setup().get();
    }

    /**
     * Each call builds a fresh screen, taps disable and answers the confirmation with the given
     * button; idling then runs any work the answer posted.
     */
    private static void disable(int button) {
        daily().findViewById(R.id.disable_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyRiddleShowsAndCloses() {
        DailyRiddleActivity activity = daily();
        assertEquals(RiddleManager.getInstance().getRiddles("hard").get(3).getQuestion(),
                ((TextView) activity.findViewById(R.id.riddle_text_view)).getText().toString());
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentShowsTheNewRiddleAndAnswer() {
        ActivityController<DailyRiddleActivity> daily = Robolectric.buildActivity(DailyRiddleActivity.class, dailyIntent()).setup();
        // The new intent has no answer extra; only the shown question and the forwarded category
        // are checked.
        daily.newIntent(new Intent().putExtra("EXTRA_KEY_RIDDLE", "What has keys?")
                .putExtra("daily_riddle_clicked_category", "easy").putExtra("daily_riddle_clicked_riddle_index", 1));
        assertEquals("What has keys?", ((TextView) daily.get().findViewById(R.id.riddle_text_view)).getText().toString());
        daily.get().findViewById(R.id.view_answer_button).performClick();
        // View answer passes on the category from the latest intent, not the first one.
        assertEquals("easy", shadowOf(daily.get()).getNextStartedActivity().getStringExtra("daily_riddle_clicked_category"));

        ActivityController<DailyRiddleAnswerActivity> answer = Robolectric.buildActivity(DailyRiddleAnswerActivity.class,
                new Intent().putExtra("extra_answer", "A towel")).setup();
        // The answer screen also takes its answer from a new intent.
        answer.newIntent(new Intent().putExtra("extra_answer", "A piano"));
        assertEquals("A piano", ((TextView) answer.get().findViewById(R.id.answer_text_view)).getText().toString());
    }

    @Test
    public void disableAsksAndOnlyYesTurnsItOff() {
        // The negative button keeps daily riddles on; only the positive button turns them off.
        disable(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(RiddlePrefs.isDailyRiddleEnabled());
        disable(DialogInterface.BUTTON_POSITIVE);
        assertFalse(RiddlePrefs.isDailyRiddleEnabled());
    }

    @Test
    public void viewAnswerOpensTheRiddleInMainWithItsAnswer() {
        DailyRiddleActivity activity = daily();
        activity.findViewById(R.id.view_answer_button).performClick();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Feeding the started intent into MainActivity opens the hard category's riddles.
        MainActivity mainActivity = MainActivityTest.start(main);
        ListView riddles = (ListView) MainActivityTest.shown(mainActivity).getView();
        // Child views count from the first visible position, so riddle 3 is child 3 minus that
        // position.
        QuestionArea row = (QuestionArea) riddles.getChildAt(3 - riddles.getFirstVisiblePosition());
        assertSame(RiddleManager.getInstance().getRiddles("hard").get(3), row.question);
        assertEquals(View.VISIBLE, row.answerView.getVisibility());
    }

    @Test
    public void screensWithoutExtrasFinish() {
        // With no extras, both screens finish during setup.
        assertTrue(Robolectric.buildActivity(DailyRiddleActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(DailyRiddleAnswerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void answerScreenShowsAnswerAndViewMoreOpensMain() {
        Intent intent = new Intent().putExtra("extra_answer", "A towel");
        DailyRiddleAnswerActivity activity = Robolectric.buildActivity(DailyRiddleAnswerActivity.class, intent).setup().get();
        assertEquals("A towel", ((TextView) activity.findViewById(R.id.answer_text_view)).getText().toString());

        activity.findViewById(R.id.view_more_button).performClick();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP removes activities above an existing MainActivity rather than stacking a new
        // one on top.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
