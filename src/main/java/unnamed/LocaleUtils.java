/*
 * Keeps the user's language choice, Turkish or English, in shared preferences and applies it to
 * the app's resources and the current user session. The saved language code picks one of two fixed
 * locales; Turkish is used when nothing is saved, and any other saved code counts as English.
 * Applying a locale rewrites the resource configuration, then hands the locale to the session when
 * one exists and can ask it to reload account data. A helper asks for confirmation before a
 * language change while a chat is running in Turkish, and stops the chat before going on.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Read once when the class loads, so later changes to the device default are not seen here.
     */
    public static final Locale defaultLocale = Locale.getDefault();
    public static final Locale turkishLocale = new Locale("tr");
    public static final Locale englishLocale = new Locale("en");


    public static void applyCurrentLocale(Context context) {
        applyLocale(context, getCurrentLocale(), false);
    }

    public static void applyLocale(Context context, Locale locale) {
        applyLocale(context, locale, false);
    }

    public static void applyLocale(Context context, Locale locale, boolean refreshAccounts) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // setLocale exists from API 17; older versions set the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        resources.updateConfiguration(config, metrics);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.getApplicationContext().createConfigurationContext(config);
        } else {
            resources.updateConfiguration(config, metrics);
        }

        // With no session, only the resources change and refreshAccounts has no effect.
        if (INGApplication.getInstance().appSession != null) {
            INGApplication.getInstance().appSession.setLocale(locale);

            if (refreshAccounts) {
                INGApplication.getInstance().appSession.refreshAccountData(true, false);
            }
        }
    }

    /**
     * Stores just the language code, for example "tr" or "en". apply writes to disk
     * asynchronously.
     */
    public static void saveLanguage(Locale locale) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String language = locale.getLanguage();
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("key_selected_language", language);
        editor.apply();
    }

    private static String getSavedLanguage() {
        // Falls back to Turkish's code when the key was never written.
        return PreferenceStore.getInstance().preferences.getString("key_selected_language", LocaleUtils.turkishLocale.getLanguage());
    }

    public static Locale getCurrentLocale() {
        return isTurkish() ? turkishLocale : englishLocale;
    }

    /**
     * Any saved code other than Turkish's, even an unexpected one, makes getCurrentLocale return
     * English.
     */
    public static boolean isTurkish() {
        return getSavedLanguage().equals(turkishLocale.getLanguage());
    }

    /**
     * Runs onConfirmed at once unless a chat is active and the saved language is Turkish. In that
     * case a dialog appears, approving it stops the chat and then runs onConfirmed, and cancelling
     * leaves everything unchanged.
     */
    public static void confirmChatThenRun(final BaseActivity activity, final Runnable onConfirmed) {
        if (NewChatFragment.Companion.getCHAT_ACTIVE() && isTurkish()) {
            // The wording depends on whether the running chat is the bot or a live chat.
            String message = NewChatFragment.Companion.getBOT_ACTIVE() ?
                    activity.getString(R.string.chat_open_changing_language_prompt) :
                    activity.getString(R.string.chat_open_live_chat_changing_language_prompt);
            activity.createAlertDialog(activity.getString(R.string.chat_open_changing_language_title),
                    message,
                    activity.getString(R.string.approve),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NewChatFragmentKt.destroyBubbleAndStopChat(false);
                            onConfirmed.run();
                        }
                    },
                    activity.getString(R.string.cancel),
                    null,
                    false).show();
        } else {
            onConfirmed.run();
        }
    }
}
