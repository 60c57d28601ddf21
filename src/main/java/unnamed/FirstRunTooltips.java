package unnamed;

import android.app.Activity;

import com.dorvevel.ingmobil.R;

/**
 * Makes the entry screens' first-run tips: each a TooltipOverlay under its own key in the
 * "wt_pref" preferences, shown until the user has closed it once.
 */
public final class FirstRunTooltips {
    public static final FirstRunTooltips instance = new FirstRunTooltips();

    private FirstRunTooltips() {
    }

    public static TooltipOverlay phoneTooltip(Activity activity) {
        return tip(activity, "activation_phone", R.string.tip_phone_title, R.string.tip_phone_text);
    }

    public static TooltipOverlay rememberTooltip(Activity activity) {
        return tip(activity, "activation_remember", R.string.tip_remember_title, R.string.tip_remember_text);
    }

    public static TooltipOverlay pinTooltip(Activity activity) {
        return tip(activity, "activation_pin", R.string.tip_pin_title, R.string.tip_pin_text);
    }

    public static TooltipOverlay corpTooltipA(Activity activity) {
        return tip(activity, "activation_bottom_1", R.string.tip_bottom1_title, R.string.tip_bottom1_text);
    }

    public static TooltipOverlay corpTooltipB(Activity activity) {
        return tip(activity, "activation_bottom_2", R.string.tip_bottom2_title, R.string.tip_bottom2_text);
    }

    public static TooltipOverlay corpTooltipC(Activity activity) {
        return tip(activity, "activation_bottom_3", R.string.tip_bottom3_title, R.string.tip_bottom3_text);
    }

    public TooltipOverlay createChatTooltip(Activity activity) {
        return tip(activity, "chat_bot", R.string.tip_chat_bot_title, R.string.tip_chat_bot_text);
    }

    public TooltipOverlay createFavouritesTooltip(Activity activity) {
        return tip(activity, "login", R.string.tip_favourites_title, R.string.tip_favourites_text);
    }

    /** My Page's tip over its list, shown once. */
    public TooltipOverlay createTooltipOverlay(Activity activity) {
        return tip(activity, "my_page", R.string.tip_my_page_title, R.string.tip_my_page_text);
    }

    /** The dashboard's tutorial, step by step; closing any step ends it under the "dashboard" key. */
    public static TooltipOverlay createTipAtTitle(Activity activity) {
        return tip(activity, "dashboard", R.string.tip_title_title, R.string.tip_title_text);
    }

    public static TooltipOverlay createTipAtDetails(Activity activity) {
        return tip(activity, "dashboard", R.string.tip_details_title, R.string.tip_details_text);
    }

    public static TooltipOverlay createTipAtDashboard(Activity activity) {
        return tip(activity, "dashboard", R.string.tip_dashboard_title, R.string.tip_dashboard_text);
    }

    public static TooltipOverlay createTipAtChat(Activity activity) {
        return tip(activity, "dashboard", R.string.tip_dashboard_chat_title, R.string.tip_dashboard_chat_text);
    }

    /** True once the tip under key has been closed. */
    public boolean isSuppressed(Activity activity, String key) {
        return activity.getSharedPreferences("wt_pref", Activity.MODE_PRIVATE).getBoolean(key, false);
    }

    private static TooltipOverlay tip(Activity activity, String key, int title, int text) {
        TooltipOverlay overlay = new TooltipOverlay(activity, key);
        overlay.setTitle(activity.getString(title));
        overlay.setSubtitle(activity.getString(text));
        overlay.suppress();
        return overlay;
    }
}
