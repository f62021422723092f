/*
 * Shows the answer passed in the "extra_answer" extra, with fade transitions in and out. View more
 * brings MainActivity to the front and closes this screen, and a new intent replaces the shown
 * answer.
 */
package com.soldevel.riddle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.Analytics;
import app.ads.AppContext;

public class DailyRiddleAnswerActivity extends Activity {

    private TextView answerView;
    private String answer;
    boolean finished;

    /**
     * Any failure reading the extras, such as a null bundle, closes the screen instead of showing
     * it without an answer.
     */
    void loadAnswerFromIntent() {
        try {
            answer = getIntent().getExtras().getString("extra_answer");
            answerView.setText(answer);
        } catch (Exception ex) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Guards finish so the transition and super.finish run only once per activity.
        if (finished)
            return;
        finished = true;
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_dailyriddle_answer);
        TextView label = findViewById(R.id.title_text_view);
        label.setTypeface(Analytics.loadTypeface("fonts/Bitter-Regular.ttf", AppContext.get()));
        answerView = findViewById(R.id.answer_text_view);
        answerView.setTypeface(Analytics.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.get()));

        // Runs after answerView is assigned, since it sets text on it.
        loadAnswerFromIntent();

        findViewById(R.id.view_more_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("Daily_Riddle_View_More_Clicked");

                Intent myIntent = new Intent(DailyRiddleAnswerActivity.this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in its task, so
                // view more returns to the main screen rather than stacking another copy above it.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DailyRiddleAnswerActivity.this.startActivity(myIntent);
                DailyRiddleAnswerActivity.this.finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent first so the answer is read from it.
        setIntent(intent);
        loadAnswerFromIntent();
    }
}
