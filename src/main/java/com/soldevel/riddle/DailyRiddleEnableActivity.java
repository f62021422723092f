/*
 * Asks the user to turn on the daily riddle. Enable stores true and closes the screen, and skip
 * closes it without changing the stored setting. MainActivity opens this screen at most once.
 */
package com.soldevel.riddle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.ads.Analytics;

public class DailyRiddleEnableActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_dailyriddle);

        findViewById(R.id.enable_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("Daily_Riddle_Enable_Clicked");
                RiddlePrefs.setDailyRiddleEnabled(true);
                DailyRiddleEnableActivity.this.finish();
            }
        });
        findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("Daily_Riddle_Skip");
                DailyRiddleEnableActivity.this.finish();
            }
        });
    }
}
