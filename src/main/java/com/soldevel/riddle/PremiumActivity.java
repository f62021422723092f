/*
 * Offers premium. Buy hands the purchase to the application object with this activity, and close
 * finishes the screen. Both buttons use the bold font.
 */
package com.soldevel.riddle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.Analytics;
import app.ads.AppContext;

public class PremiumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        TextView enableButton = findViewById(R.id.enable_button);
        enableButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The screen stays open after the tap; the cast requires AppContext.get() to
                // return the RiddleApplication instance, or it throws ClassCastException.
                Analytics.logEvent("Premium_Buy_Premium_Clicked");
                ((RiddleApplication) AppContext.get()).purchasePremium(PremiumActivity.this);
            }
        });
        TextView skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("Premium_Close_Clicked");
                PremiumActivity.this.finish();
            }
        });

        // Both buttons get the same bold font loaded through Analytics.
        enableButton.setTypeface(Analytics.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.get()));
        skipButton.setTypeface(Analytics.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.get()));
    }
}
