/*
 * Typed access to one SharedPreferences file, chosen per app mode, that holds activation, user,
 * menu, timing and other local settings. Each getter reads a key with a fixed default, and each
 * setter writes through an editor with apply, which commits in memory at once and writes to disk
 * in the background. Complex values are stored as Gson JSON. The version-and-login-date value is
 * stored encrypted with a CryptoHelper built from the UserSession key and salt. The stored
 * external menu is rebuilt against the list from MenuItemFactory, so stale entries drop out when
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.ImageModel;

import java.io.Serializable;
import java.util.ArrayList;

public final class PreferencesStore implements Serializable {
    /**
     * Most methods repeat these key strings as literals; only setProfileImage and
     * setVersionAndLoginDate read the fields. Changing a field therefore does not change the
     * matching getter, and both must be kept identical.
     */
    private final String eftTermsKey = "EFT_TO_ACCOUNT_CONTRACT_TERMSOFUSE";

    private final String activatedKey = "IS_ACTIVATED";

    private final String activationIdKey = "ACTIVATION_ID";

    private final String activationKeyKey = "ACTIVATION_KEY";

    private final String rememberMeKey = "REMEMBER_ME";

    private final String sessionTokenKey = "SESSION_TOKEN";

    private final String userCodeKey = "KEY_USER_CODE";

    private final String countryKey = "KEY_COUNTRY";

    private final String tcknKey = "KEY_TCKN";

    private final String phoneNumberKey = "KEY_PHONE_NUMBER";

    private final String xidRegisteredKey = "XID_REGISTERED";

    private final String xidUpdatedKey = "XID_UPDATED";

    private final String profileImageKey = "KEY_PROFILE_IMAGE";

    private final String showQuickMenuKey = "KEY_SHOW_QUICK_MENU";

    private final String notificationSoundKey = "KEY_NOTIFICATION_SOUND_ENABLED";

    private final String defaultHceCardKey = "KEY_DEFAULT_HCE_CARD";

    private final String patternLockStatusKey = "KEY_PATTERN_LOCK_STATUS";

    private final String patternLockLoginCountKey = "KEY_PATTERN_LOCK_LOGIN_COUNT";

    private final String patternLockLoginActiveKey = "KEY_PATTERN_LOCK_LOGIN_ACTIVE";

    private final String patternLockStringKey = "KEY_PATTERN_LOCK_STRING";

    private final String patternLockTrailVisibleKey = "KEY_PATTERN_LOCK_TRAIL_VISIBLE";

    private final String versionAndLoginDateKey = "KEY_VERSION_AND_LOGIN_DATE";

    private final String outerUnicaOfferResponseKey = "KEY_OUTER_UNICA_OFFER_RESPONSE";

    private final String outerUnicaCurrentTimeKey = "KEY_OUTER_UNICA_CURRENT_TIME";

    private final String unicaTaksitMaksitOfferShownKey = "KEY_UNICA_TAKSITMAKSIT_OFFER_SHOWN_BEFORE";

    private final String outerUnicaSessionParameterKey = "KEY_OUTER_UNICA_SESSION_PARAMETER";

    private final String outerUnicaCustomerParameterKey = "KEY_OUTER_UNICA_CUSTOMER_PARAMETER";

    private static String placeholder = "";

    /**
     * Returns true when the key has never been written.
     */
    public final boolean isRememberMe() {
        return PreferencesStore.this.preferences.getBoolean("REMEMBER_ME", true);
    }

    public final void setRememberMe(boolean rememberMe) {
        PreferencesStore.this.preferences.edit().putBoolean("REMEMBER_ME", rememberMe).apply();
    }

    public final boolean isNotificationSoundEnabled() {
        return PreferencesStore.this.preferences.getBoolean("KEY_NOTIFICATION_SOUND_ENABLED", true);
    }

    public SharedPreferences preferences;

    /**
     * The file name is the package name, with ".corp" appended for corporate mode; for package
     * "a.b" that gives "a.b" or "a.b.corp", so the two modes keep separate data.
     */
    private PreferencesStore(Context context, boolean isCorp) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + (isCorp ? ".corp" : ""), Context.MODE_PRIVATE);
    }

    /**
     * Clears only this mode's file; the other mode's file is not touched. It also resets the
     * application's lastPausedTime to 0. It returns false only if an exception is thrown while
     * queuing the clear.
     */
    public final boolean clearAll() {
        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.clear();
            editor.apply();
            INGApplication.getInstance().lastPausedTime = 0;
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false until the key is written.
     */
    public final boolean isActivated() {
        return PreferencesStore.this.preferences.getBoolean("IS_ACTIVATED", false);
    }

    /**
     * Like the other String getters here, it returns null when the key has never been stored.
     */
    public final String getActivationId() {
        return PreferencesStore.this.preferences.getString("ACTIVATION_ID", null);
    }

    public final String getActivationKey() {
        return PreferencesStore.this.preferences.getString("ACTIVATION_KEY", null);
    }

    public final String getUserCode() {
        return PreferencesStore.this.preferences.getString("KEY_USER_CODE", null);
    }

    public final void setUserCode(String userCode) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_USER_CODE", userCode);
        editor.apply();
    }

    public final String getTckn() {
        return PreferencesStore.this.preferences.getString("KEY_TCKN", null);
    }

    public final void setTckn(String tckn) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_TCKN", tckn);
        editor.apply();
    }

    public final String getPhoneNumber() {
        return PreferencesStore.this.preferences.getString("KEY_PHONE_NUMBER", null);
    }

    public final void setPhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_PHONE_NUMBER", phoneNumber);
        editor.apply();
    }

    public final String getCountry() {
        return PreferencesStore.this.preferences.getString("KEY_COUNTRY", null);
    }

    public final void setCountry(String countryCode) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_COUNTRY", countryCode);
        editor.apply();
    }

    /**
     * Returns null when nothing has been stored; otherwise it rebuilds the model from the stored
     * JSON.
     */
    public final ImageModel getProfileImage() {
        String gson = PreferencesStore.this.preferences.getString("KEY_PROFILE_IMAGE", null);
        if (gson == null) {
            return null;
        }
        return new Gson().fromJson(gson, ImageModel.class);
    }

    public final void setProfileImage(ImageModel profileImage) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // A null image is written as the JSON text "null", which getProfileImage turns back into
        // null.
        editor.putString(profileImageKey, new Gson().toJson(profileImage));
        editor.apply();
    }

    public final String getAuthLevel() {
        return PreferencesStore.this.preferences.getString("KEY_AUTH_LEVEL", null);
    }

    public final void setAuthLevel(String authLevel) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_AUTH_LEVEL", authLevel);
        editor.apply();
    }

    /**
     * Builds the full candidate list, which as a side effect sets the factory's static corpMode to
     * false, and returns an empty list when nothing has been stored. For each stored entry, in
     * stored order, it adds the freshly built item of the same type. Labels and icons therefore
     * come from the current build, stored types that are no longer offered are dropped, entries
     * with a null type are skipped, and duplicates stay. For example, stored [ATMSUBEBULUCU,
     * QRKODILEGIRIS] yields those two current items in that order.
     */
    public final ArrayList<ExternalMenuItem> getExternalMenuList(Context context) {
        ArrayList<ExternalMenuItem> menuItemList = MenuItemFactory.createMenuItems(context, false);
        Gson gson = new Gson();
        // Uses the same literal key as setExternalMenuList, so the two strings must change
        // together.
        String externalMenuList = this.preferences.getString("KEY_SOTREDEXTERNALMENULIST", "");
        if (externalMenuList.isEmpty()) {
            return new ArrayList<ExternalMenuItem>();
        }
        ArrayList<ExternalMenuItem> storedMenuList = (ArrayList) gson.fromJson(externalMenuList, new TypeToken<ArrayList<ExternalMenuItem>>() {
        }.getType());
        ArrayList result = new ArrayList<ExternalMenuItem>();
        for (ExternalMenuItem item : storedMenuList) {
            for (ExternalMenuItem menuItem : menuItemList) {
                if (item.type != null && item.type == menuItem.type) {
                    result.add(menuItem);
                }
            }
        }
        return result;
    }

    public final void setExternalMenuList(ArrayList<ExternalMenuItem> externalMenuList) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The whole items are serialized, but reading back uses only each item's type.
        String json = new Gson().toJson(externalMenuList);
        editor.putString("KEY_SOTREDEXTERNALMENULIST", json);
        editor.apply();
    }

    public final void setUserChangedExternalMenuList(boolean isUserChangedExternalMenuList) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("KEY_ISUSERCHANGEDEXTERNALMENULIST", isUserChangedExternalMenuList);
        editor.apply();
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public final int getLastUnreadCount() {
        return this.preferences.getInt("KEY_LAST_UNDREAD_COUNT", 0);
    }

    public final void setSms(String sms) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_SMS", sms);
        editor.apply();
    }

    public final void markOptionalUpdateShown() {
        // Records the current time in epoch milliseconds.
        setLastOptionalUpdateShowTime(Long.valueOf(System.currentTimeMillis()));
    }

    public final String getPushToken() {
        return PreferencesStore.this.preferences.getString("KEY_PUSH_TOKEN", null);
    }

    public final long getLastOptionalUpdateShowTime() {
        // Returns 0 until markOptionalUpdateShown runs, so the last show time reads as the epoch.
        return PreferencesStore.this.preferences.getLong("KEY_LAST_OPTIONAL_UPDADTE_SHOW_TIME", 0L);
    }

    public final void setLastOptionalUpdateShowTime(Long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The Long is unboxed here, so a null value throws NullPointerException.
        editor.putLong("KEY_LAST_OPTIONAL_UPDADTE_SHOW_TIME", value);
        editor.apply();
    }

    public final void setDefaultHceCard(String defaultHceCard) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("KEY_DEFAULT_HCE_CARD", defaultHceCard);
        editor.apply();
    }

    public final boolean isHceActivated() {
        return PreferencesStore.this.preferences.getBoolean("HCE_ACTIVATED", false);
    }

    /**
     * Decrypts the stored value with a helper built from the UserSession key and salt. If anything
     * throws, for example when the stored value is plain text, the catch branch runs. In that case
     * the method returns the raw stored value, or an empty string when the key is absent.
     */
    public final String getVersionAndLoginDate() {
        String decryptedString;
        try {
            decryptedString = new CryptoHelper(
                    UserSession.getCipherKey(),
                    UserSession.getCipherSalt()
            ).decrypt(this.preferences.getString("KEY_VERSION_AND_LOGIN_DATE", null));
        } catch (Exception e) {
            // stores the raw value again in encrypted form and returns it as it was
            setVersionAndLoginDate(this.preferences.getString("KEY_VERSION_AND_LOGIN_DATE", null));
            decryptedString = this.preferences.getString("KEY_VERSION_AND_LOGIN_DATE", "");
        }

        return decryptedString;

    }

    /**
     * If building the helper or encrypting throws, the error is swallowed and nothing is written,
     * so the previous value stays.
     */
    public final void setVersionAndLoginDate(String versionAndLoginDate) {
        try {
            CryptoHelper cryptoHelper = new CryptoHelper(
                    UserSession.getCipherKey(),
                    UserSession.getCipherSalt()
            );
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(versionAndLoginDateKey, cryptoHelper.encrypt(versionAndLoginDate));
            editor.apply();
        } catch (Exception ex) {
            if (ex.getMessage() != null) {
                ex.getMessage();
            }
        }
    }

    /**
     * Removes any key from this mode's file, including keys not listed among the constants.
     */
    public final void removeKey(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public final void setChatStartTime(long chatTime) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong("CHAT_START_TIME", chatTime);
        editor.apply();
    }

    /**
     * Returns 0 when no chat start time has been stored.
     */
    public final long getChatStartTime() {
        return PreferencesStore.this.preferences.getLong("CHAT_START_TIME", 0L);
    }

    public PreferencesStore(final Context context) {
        // The app's isCorp flag is read once, here, so an existing instance keeps its file even if
        // the mode changes later.
        this(context, INGApplication.getInstance().isCorp);
    }

    /** Set once the device's mobile PIN is registered (MobilePinActivity); the walkthrough reads it. */
    public final boolean isMobilePinActivated() {
        // Returns false until setMobilePinActivated(true) has run.
        return this.preferences.getBoolean("MOBILE_PIN_ACTIVATED", false);
    }

    public final void setMobilePinActivated(boolean activated) {
        this.preferences.edit().putBoolean("MOBILE_PIN_ACTIVATED", activated).apply();
    }
}
