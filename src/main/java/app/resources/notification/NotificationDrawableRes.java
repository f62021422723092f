/*
 * Repeats thirteen names from app.resources.DrawableRes with the same int values, abc_vector_test
 * plus the twelve notification entries. Both sets are inlined compile-time constants, so callers
 * of either class see the same numbers only while the two files are kept identical.
 */
package app.resources.notification;

public final class NotificationDrawableRes {
    public static final int abc_vector_test = 2131230805;
    public static final int notification_action_background = 2131230966;
    public static final int notification_bg = 2131230967;
    public static final int notification_bg_low = 2131230968;
    public static final int notification_bg_low_normal = 2131230969;
    public static final int notification_bg_low_pressed = 2131230970;
    public static final int notification_bg_normal = 2131230971;
    public static final int notification_bg_normal_pressed = 2131230972;
    public static final int notification_icon_background = 2131230973;
    public static final int notification_template_icon_bg = 2131230974;
    public static final int notification_template_icon_low_bg = 2131230975;
    public static final int notification_tile_bg = 2131230976;
    public static final int notify_panel_notification_icon_bg = 2131230977;
}
