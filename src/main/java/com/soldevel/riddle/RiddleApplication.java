/*
 * At process start, sets up AppContext and schedules the reminder. When BillingStore reports a
 * premium purchase as paid, it records it as the premium flag.
 */
package com.soldevel.riddle;

import android.app.Activity;
import android.app.Application;

import com.soldevel.riddle.reminder.ReminderScheduler;

import app.ads.Analytics;
import app.ads.AppContext;
import app.billing.BillingStore;

public class RiddleApplication extends Application {
    static final String PREMIUM_PRODUCT = "premium";

    final BillingStore billingStore = new BillingStore();

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContext is set before the reminder is scheduled, so the startup code that follows can
        // reach the application context.
        AppContext.init(this);
        ReminderScheduler.getInstance().scheduleReminder();
    }

    /**
     * Records the purchase only when the store answers paid; Analytics.isPremium reads it.
     */
    public void purchasePremium(Activity activity) {
        // If purchase answers false, the flag stays unset and nothing is logged.
        if (billingStore.purchase(activity, PREMIUM_PRODUCT)) {
            Analytics.setFlag("premium");
            Analytics.logEvent("Premium_Purchased");
        }
    }
}
