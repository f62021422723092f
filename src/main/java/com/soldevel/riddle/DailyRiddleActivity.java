/*
 * Displays one riddle full-screen from the text and metadata in the launching intent. Close
 * finishes the screen. Disable asks for confirmation and then turns the daily riddle off. View
 * answer opens MainActivity with the riddle's category and index. The activity attaches to the
 * interstitial manager on create and detaches on destroy, and a new intent reloads the shown
 * riddle.
 */
package com.soldevel.riddle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.Analytics;
import app.ads.AppContext;
import app.ads.InterstitialAdManager;

public class DailyRiddleActivity extends Activity {
    private TextView riddleView;
    private String riddleText;
    /**
     * Makes finish run only once, so super.finish and the fade-out transition are not repeated
     * when finish is called again.
     */
    boolean finished;
    /**
     * Forwarded to MainActivity; the defaults "" and -1 are the values MainActivity treats as no
     * requested riddle.
     */
    private String category;
    private int riddleIndex;

    void loadRiddleFromIntent() {
        // finish does not stop this method; when extras are null, the next getExtras() call throws
        // inside the try and the exception text is logged.
        if (getIntent().getExtras() == null) {
            finish();
            Analytics.logEvent("Daily_Riddle_Activity_Intent_Extra_Null_Finished");
        }
        try {
            riddleText = getIntent().getExtras().getString("EXTRA_KEY_RIDDLE");
            String answer = getIntent().getExtras().getString("EXTRA_KEY_ANSWER");
            category = getIntent().getExtras().getString("daily_riddle_clicked_category", "");
            riddleIndex = getIntent().getExtras().getInt("daily_riddle_clicked_riddle_index", -1);
            // riddleView must already be assigned, which is why onCreate calls this last.
            riddleView.setText(riddleText);
        } catch (Exception ex) {
            Analytics.logEvent(ex.toString());
        }
    }

    @Override
    public void finish() {
        if (finished)
            return;
        finished = true;
        super.finish();
        // Uses no enter animation for the screen behind and fades this one out, matching the
        // fade-in set in onCreate.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        // Attaching here starts an interstitial load with this activity before the layout is
        // built.
        InterstitialAdManager.getInstance().attachActivity(this);
        // Portrait is locked only on API levels below 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_dailyriddle);
        riddleView = findViewById(R.id.riddle_text_view);
        riddleView.setTypeface(Analytics.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.get()));

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DailyRiddleActivity.this.finish();
                Analytics.logEvent("Daily_Riddle_Close_Clicked");
            }
        });
        findViewById(R.id.disable_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Analytics.logEvent("Disable_Clicked");

                AlertDialog.Builder builder = new AlertDialog.Builder(DailyRiddleActivity.this);


                builder.setMessage("Are you sure you want to disable Daily Riddle");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("Disable_Alert_No_Clicked");

                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes only stores the setting; the riddle screen stays open.
                        RiddlePrefs.setDailyRiddleEnabled(false);
                        Analytics.logEvent("Disable_Alert_Disable_Clicked");

                    }
                });


                AlertDialog alert = builder.create();

                alert.show();
            }
        });
        findViewById(R.id.view_answer_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("Daily_Riddle_View_Answer_Clicked");

                // MainActivity reads these two extras in showRequestedRiddle to open this riddle's
                // category at this index.
                Intent myIntent = new Intent(DailyRiddleActivity.this, MainActivity.class);
                myIntent.putExtra("daily_riddle_clicked_category", category);
                myIntent.putExtra("daily_riddle_clicked_riddle_index", riddleIndex);

                DailyRiddleActivity.this.startActivity(myIntent);
                DailyRiddleActivity.this.finish();
            }
        });

        loadRiddleFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity so the manager clears its reference only if this activity is still
        // the attached one.
        InterstitialAdManager.getInstance().detachActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadRiddleFromIntent reads the new extras, not those from
        // the first launch.
        setIntent(intent);
        loadRiddleFromIntent();
    }
}
