package com.kaopiz.kprogresshud;

/**
 * The library's resource ids, by type.
 */
public final class R {
    /**
     * Integer color ids; they must equal the app's packaged resource ids.
     */
    public static final class color {
        public static final int kprogresshud_default_color = 2131099720;
        public static final int kprogresshud_grey_color = 2131099721;
    }

    /**
     * Integer id that must equal the app's packaged resource id.
     */
    public static final class drawable {
        public static final int kprogresshud_spinner = 2131230952;
    }

    /**
     * Integer view ids; they must equal the app's packaged resource ids.
     */
    public static final class id {
        public static final int background = 2131296338;
        public static final int container = 2131296372;
        public static final int details_label = 2131296382;
        public static final int label = 2131296455;
    }
}
