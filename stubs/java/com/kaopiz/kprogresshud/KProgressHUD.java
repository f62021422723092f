package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the KProgressHUD library (not served here): a dialog with a spinner and a label. The
 * short member names are the ones the app calls.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        label = new TextView(context);
        content.addView(label);
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** The label. */
    public KProgressHUD a(String text) {
        label.setText(text);
        return this;
    }

    /** Whether Back cancels it. */
    public KProgressHUD a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The spinner's speed; the framework spinner keeps its own. */
    public KProgressHUD a(int animationSpeed) {
        return this;
    }

    /** How much the screen behind dims. */
    public KProgressHUD a(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /** Shows it. */
    public KProgressHUD c() {
        dialog.show();
        return this;
    }

    /** Dismisses it. */
    public void a() {
        dialog.dismiss();
    }
}
