/*
 * Gives one eagerly created PreferenceStore with small typed accessors over a SharedPreferences
 * instance. Each setter opens an editor, writes one key and calls apply(). Each getter returns a
 * default when the key is absent: false for the terms, 0 for the badge count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class PreferenceStore {
    public Context appContext;
    /**
     * This class never assigns preferences. Callers must set it before any accessor runs, or the
     * accessors throw NullPointerException.
     */
    public SharedPreferences preferences;

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void setCorporate(boolean corp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_is_corp", corp);
        editor.apply();
    }

    public static Locale getDeviceLocale() {
        return Locale.getDefault();
    }

    private static final PreferenceStore instance = new PreferenceStore();
    private PreferenceStore() { }

    /**
     * Only ever stores true; nothing here clears the terms flag.
     */
    public void setTermsAccepted() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("CONTRACT_TERMSOFUSE", true);
        editor.apply();
    }
    public boolean isTermsAccepted() {
        return preferences.getBoolean("CONTRACT_TERMSOFUSE", false);
    }

    public void setBadgeCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_badge_count", count);
        editor.apply();
    }
    public int getBadgeCount() {
        return preferences.getInt("key_badge_count", 0);
    }
}
