package com.kaopiz.kprogresshud;

/**
 * Integer id that must equal the app's packaged resource id.
 */
public final class i {
    public static final int kprogresshud_spinner = 2131230952;
}
