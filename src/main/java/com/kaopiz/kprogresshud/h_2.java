package com.kaopiz.kprogresshud;

/**
 * Integer color ids; they must equal the app's packaged resource ids.
 */
public final class h_2 {
    public static final int kprogresshud_default_color = 2131099720;
    public static final int kprogresshud_grey_color = 2131099721;
}
