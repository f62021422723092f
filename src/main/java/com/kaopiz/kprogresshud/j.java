package com.kaopiz.kprogresshud;

/**
 * Integer view ids; they must equal the app's packaged resource ids.
 */
public final class j {
    public static final int background = 2131296338;
    public static final int container = 2131296372;
    public static final int details_label = 2131296382;
    public static final int label = 2131296455;
}
