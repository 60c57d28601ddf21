/*
 * Holds one user's in-memory session state and builds the two request headers that carry it. The
 * constructor sets the locale and calls reset, which blanks the identity fields and rebuilds both
 * RequestHeader and HibritRequestHeader. It then calls loadSecureSession, which decrypts the
 * stored user values with CryptoHelper and restores the activation, remember-me, profile-image and
 * auth-level data. setActivationId and setSessionToken write to both headers, so the headers must
 * already exist. The static helpers each read or write one key in the application storage's
 * preferences, so those values outlive any session instance.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ChatBotModel;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.OrangeConvertibleCustomerNumberListItem;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.common.authorization.UserDataModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.hybrid.HibritRequestHeader;
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem;
import com.dorvevel.networking.model.response.application.IngFeature;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.sas.ApprovalType;
import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class UserSession implements Serializable {
    /**
     * Read once when the class loads; the same getFirstKey value is also passed as centerCode in
     * initRequestHeaders.
     */
    public static final String APP_IDENTIFIER = INGApplication.getFirstKey();
    private static String fixedKey = "YOUR_FIXED_KEY";
    /**
     * cipherSalt and cipherKey are static, so setCipherSalt and setCipherKey affect every
     * UserSession. loadSecureSession builds its CryptoHelper from whatever values they hold at
     * call time.
     */
    private static String cipherSalt = INGApplication.getThirdKey();
    private static String cipherKey = INGApplication.getSecondKey();

    public static String getFixedKey() {
        return fixedKey;
    }
    public static String getCipherSalt() {
        return cipherSalt;
    }
    public static void setCipherSalt(String str) {
        cipherSalt = str;
    }
    public static String getCipherKey() {
        return cipherKey;
    }
    public static void setCipherKey(String str) {
        cipherKey = str;
    }

    /**
     * Set in the constructor before reset runs; only getAndroidId reads it, to reach the content
     * resolver.
     */
    private INGApplication application = null;
    public String activationId = null;

    public ApprovalType approvalType;
    public HibritRequestHeader hybridHeader;
    /**
     * ISO country and language
     */
    private Locale locale;

    public RequestHeader requestHeader;

    public String deviceId = null;

    public String sessionToken = null;

    /** The hybrid application's token (from its create-account answer) and base session token. */
    public String token;
    public String deviceSecret;

    /**
     * Tracks the stored remember-me flag: loadSecureSession reads it from storage, and setEnabled
     * writes both this field and storage.
     */
    public boolean isSessionValid = true;
    public boolean isAuthenticated;

    public boolean isBackground = false;

    public String userName = null;

    private String defaultCipherKey = null;
    public String encryptedCustomerNo = null;
    public String decryptedSession = null;
    public String decryptedPhone = null;

    /**
     * loadSecureSession sets this to true only when storage is activated, and reset sets it back
     * to false. isInitialized reports this flag.
     */
    public boolean isCryptoReady = false;

    public String cachedValue = null;
    private String cachedToken = null;

    /**
     * 15 * 60 * 1000 = 900000 ms. Only setSessionTimeout changes it.
     */
    private long sessionTimeoutMs = 15L*60L*1000L; // 15 mins

    public boolean isNotified = false;
    private boolean isResetRequired = false;

    public Uri deepLink = null;
    /** What the older push SDK's link handler keeps: the push's extras, a link waiting for the login, the rich push to show. */
    public String urlHandlerExtra;
    public boolean deepLinkPending;
    public String richNotificationId;
    /** The older push SDK's rich push whose button waits for the login (set by RichNotifActivity). */
    public unnamed.RichNotifModel pendingRichModel;
    public boolean hasPendingAction;
    public boolean isSubmitted = false;
    public boolean isRefreshed = false;
    /** The assistant's rule list loads again when it shows next. */
    public boolean refreshRules;
    /** The bill minder's lookups, loaded once by the reminder list: timing options, periods, transaction types. */
    public ArrayList<com.dorvevel.networking.model.common.LookupModel> timingOptions, periods, transactionTypes;
    public ImageModel profileImage;
    /**
     * Null until setAccountsFor stores the first list; refreshAccountData sets it back to null.
     */
    private TreeMap<TransactionType, List<AccountListItem>> accountsByTransaction;
    /**
     * Nothing in this class fills this map. clearCards empties it and sets it to null, and
     * getCardsFor returns null while it is null.
     */
    public TreeMap<CardListTransactionType, List<CardModel>> cardsByType;
    public CardListSummary cardListSummary;
    public List<OrangeConvertibleCustomerNumberListItem> convertibleCustomerNumbers;
    private AuthLevelTypeEnum authLevel;
    /**
     * Final reference: the list object stays the same for the session's life, and only its
     * contents change.
     */
    public final List<String> messages = new ArrayList<>();
    public List<BranchModel> branches;
    public UserDataModel userData;
    public String transactionNote;
    public List<Bank> banks;
    public AccountListItem selectedAccount;
    public AccountListItem savedFromAccountItem;

    public int status;
    public String activationCode;
    public String referenceId;
    public String operationCode;

    public int loginAttempts;
    public int failedAttempts;

    public boolean isSecure;
    public boolean isLocked;

    public PushParameters pendingRequest;
    /** The action a screen left waiting for after login; the widget configuration clears it on leaving. */
    public String pendingAction;

    public void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public UnicaSessionHelper.Companion.SessionCallback callbackHandler;

    public ArrayList<Email> emails;
    /** The cities and EFT branches the older EFT screen loaded last. */
    public List<com.dorvevel.networking.model.common.City> cities;
    public List<com.dorvevel.networking.model.common.EFTBranch> eftBranches;

    public boolean isPinEnabled;
    public boolean isBusy;

    public String lastRequestUrl;

    public List<IngFeature> ingFeatures;
    public Amount defaultAmount;

    public boolean isTermsAccepted = false;
    public boolean isUnicaShown = false;

    public String chatSessionId = null;
    public UnicaInteractionPoint interactionPoint = null;
    public List<UnicaOfferModel> unicaOffers;

    private ObsalioPushObject pushObject = null;

    public SessionRtAttribute sessionAttribute = null;
    public boolean isChatActive;

    public String chatToken = null;
    public ArrayList<ChatBotModel> chatBotModels = new ArrayList<>();
    public String chatBotToken;
    public String chatUserId;

    public String unicaSessionParam = null;
    private IVROperationItem ivrOperation = null;
    private int ivrIndex = 0;

    private boolean isPendingReset = false;
    public boolean isWaiting;

    public boolean isOfferPending = false;

    public OBizzApplicationTypeEnum applicationType = OBizzApplicationTypeEnum.Undefined;
    public List<String> pendingSuggestions;

    public static final boolean ENABLED = true;

    /**
     * Kept in preferences rather than in a field, so reset and logout leave it alone; it reads
     * false until set.
     */
    public static boolean isQuickMenuShown() {
        return INGApplication.getInstance().storage.preferences.getBoolean("KEY_SHOW_QUICK_MENU", false);
    }

    public static void setQuickMenuShown(boolean isShown) {
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_SHOW_QUICK_MENU", isShown).apply();
    }

    /**
     * Returns exactly isCryptoReady.
     */
    public boolean isInitialized() {
        if(!isCryptoReady ) {
            return false;
        }
        return true;
    }

    /**
     * setLocale runs while both headers are still null, so it only stores the locale. reset then
     * builds the headers from that locale. loadSecureSession must follow reset, because
     * setActivationId writes into those headers and a later reset would blank the restored values.
     */
    public UserSession(INGApplication application, Locale locale) {
        super();
        setLocale(locale);
        this.application = application;
        this.reset();
        this.loadSecureSession();
    }

    public void loadSecureSession()
    {
        PreferencesStore storage = INGApplication.getInstance().storage;
        // Only activated storage holds user values; otherwise only the remember-me read at the end
        // runs.
        if (storage.isActivated()) {
            isCryptoReady = true;

            CryptoHelper crypto = null;
            // If the CryptoHelper cannot be built, the four stored values are skipped, but the
            // activation data below still loads.
            try {
                crypto = new CryptoHelper(cipherKey, cipherSalt);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (crypto != null)
            {
                String userCode_enc = storage.getUserCode();
                String tckn_enc = storage.getTckn();
                String phoneNumber_enc = storage.getPhoneNumber();
                String country_enc = storage.getCountry();
                try {
                    // All four values follow one pattern. Decryption is tried first. If it throws,
                    // the stored text is used as plain text and written back encrypted. For
                    // example, a value that fails to decrypt on this load fills the field with the
                    // raw text, and storage then holds crypto.encrypt of that text for the next
                    // load.
                    decryptedSession = crypto.decrypt(userCode_enc);
                } catch (Exception ex1) {
                    decryptedSession = userCode_enc;
                    try {
                        storage.setUserCode(crypto.encrypt(userCode_enc));
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                try {
                    decryptedPhone = crypto.decrypt(tckn_enc);
                } catch (Exception ex1) {
                    decryptedPhone = tckn_enc;
                    try {
                        storage.setTckn(crypto.encrypt(tckn_enc));
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                try {
                    // Note the pairing: getPhoneNumber fills encryptedCustomerNo, and getCountry
                    // fills userName below.
                    encryptedCustomerNo = crypto.decrypt(phoneNumber_enc);
                } catch (Exception ex1) {
                    encryptedCustomerNo = phoneNumber_enc;
                    try {
                        storage.setPhoneNumber(crypto.encrypt(phoneNumber_enc));
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                try {
                    userName = crypto.decrypt(country_enc);
                } catch (Exception ex1) {
                    userName = country_enc;
                    try {
                        storage.setCountry(crypto.encrypt(country_enc));
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }

            this.setActivationId(storage.getActivationId());
            // setEnabled writes the remember-me value it was just given back to storage, as well
            // as setting isSessionValid.
            this.setEnabled(storage.isRememberMe());
            this.deviceId = storage.getActivationKey();
            this.setProfileImage(storage.getProfileImage());
            this.setAuthLevel(AuthLevelTypeEnum.from(storage.getAuthLevel()));
        }
        // Runs whether or not storage is activated, so after loading isSessionValid always matches
        // the stored remember-me flag.
        this.isSessionValid = storage.isRememberMe();
    }

    /**
     * Storage is cleared and the crypt set up again before the other managers reset. this.reset()
     * runs last, so the rebuilt headers take the blanked fields. ctx must be a BaseActivity, or
     * the cast for SessionUtils.resetSession throws ClassCastException.
     */
    public void resetAppState(Context ctx) {
        INGApplication.getInstance().storage.clearAll();
        INGApplication.getInstance().initCrypt();
        LoginManager.getInstance().reset();
        TransactionNavigator.reset(ctx);
        SessionUtils.resetSession((BaseActivity) ctx);
        ObsalioNotifications.Companion.logout(ctx);
        // The callback ignores its error, so a failed inbox update does not interrupt the rest of
        // the reset.
        ObsalioNotifications.Companion.updateInboxStatus(new ObsalioInbox.ObsalioInboxStatusCallback() {
            @Override
            public void onSetStatusInbox(ObsalioError error) {
            }
        });
        NewChatFragmentKt.destroyBubbleAndStopChat(false);
        this.reset();
    }

    /**
     * Identity fields become empty strings, not null. authLevel is assigned directly, so the
     * stored level stays as it was; setAuthLevel would overwrite it. Accounts and cards are
     * dropped, and both headers are rebuilt.
     */
    public void reset() {

        sessionToken = "";
        activationId = "";
        userName = "";
        defaultCipherKey = cipherKey;
        encryptedCustomerNo = "";
        decryptedPhone = "";
        decryptedSession = "";
        isCryptoReady = false;
        authLevel = AuthLevelTypeEnum.None;
        this.profileImage = null;

        this.status = 0;
        this.userData = null;
        // Although immediate is true, the account load inside runs only when the application's
        // appSession exists and has a non-empty token.
        this.refreshAccountData(true, false);
        this.clearCards();
        // Must follow the blanking above, because initRequestHeaders copies sessionToken and
        // activationId into the new headers.
        initRequestHeaders();
        this.lastRequestUrl = null;
        this.deepLink = null;
    }

    /**
     * lastPausedTime and cachedValue are cleared right away. The token in the field and both
     * headers, plus the transient state, are cleared in both onDone and onError, so they are reset
     * however the logout request ends.
     */
    public void logout() {
        INGApplication.getInstance().lastPausedTime = 0L;
        cachedValue = null;
        new LogoutPresenter(new DoneView() {
            @Override
            public void dismissWaitingDialog() {
            }

            @Override
            public void showWaitingDialog() {
            }

            @Override
            public void onDone() {
                sessionToken = "";
                if (requestHeader != null) {
                    requestHeader.setSessionToken("");
                }
                if (hybridHeader != null) {
                    hybridHeader.setmSessionToken("");
                }
                resetTransientState();
            }

            @Override
            public void onError(INGError error) {
                sessionToken = "";
                if (requestHeader != null) {
                    requestHeader.setSessionToken("");
                }
                if (hybridHeader != null) {
                    hybridHeader.setmSessionToken("");
                }
                resetTransientState();
            }
        }).logout();
        if (ingFeatures != null)
            ingFeatures.clear();

        INGApplication.getInstance().storage.setLastOptionalUpdateShowTime(0L);

        NewChatFragmentKt.destroyBubbleAndStopChat(true);
        NewChatFragment.Companion.setCHAT_TERMINATED_BUBBLE_STILL_ACTIVE(false);
        AdobeTracker.trackEvent("logout",
                AdobeTracker.TrackingType.Firebase);
    }

    /**
     * Clears per-login lists and flags but keeps identity, tokens and headers; logout blanks the
     * token itself before calling this.
     */
    public void resetTransientState() {

        this.branches = null;
        this.refreshAccountData(true, false);
        this.clearCards();
        this.chatSessionId = null;
        this.isSubmitted = false;
        this.isRefreshed = false;
        this.interactionPoint = null;
        this.unicaOffers = null;
    }

    /**
     * Both headers get the same language, ANDROID_ID and device-info string. The hybrid header
     * also gets decryptedSession encrypted with a separate CryptoHelper, which stays an empty
     * string if encryption throws. sessionToken and activationId are copied only at build time, so
     * later changes reach the headers only through setSessionToken and setActivationId.
     */
    private void initRequestHeaders() {
        final String deviceName = getAndroidId();
        final String deviceLanguage = getLocaleOrDefault().getLanguage();
        final String hareketInfo = buildDeviceInfo();

        String channelCode = INGApplication.getChannelCode();
        String centerCode = INGApplication.getFirstKey();
        String sesToken = sessionToken;
        String actId = activationId;
        String hybridDeviceInfo = buildDeviceInfo();
        String hybridApplicationVersion = AmountFormatter2.getVersionName(INGApplication.getInstance());
        String encryptedCustomerNumber = "";
        try {
            CryptoHelper crypto = new CryptoHelper("YOUR_HYBRID_CIPHER_KEY", "YOUR_HYBRID_CIPHER_SALT");
            encryptedCustomerNumber = crypto.encrypt(decryptedSession);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.requestHeader = RequestHeader.createRequestHeader("Mobile", deviceLanguage, deviceName, hareketInfo, channelCode, centerCode, sesToken, actId, hybridDeviceInfo, "", hybridApplicationVersion, false);
        this.hybridHeader = HibritRequestHeader.createRequestBodyHeader(deviceName, hareketInfo, deviceLanguage, hybridDeviceInfo, encryptedCustomerNumber, "", "1", actId, sesToken, "MBL_BRANCH_APP", hybridApplicationVersion);
    }

    /**
     * Keeps the field and both headers in step. The headers must already exist, which is true
     * after reset has run; otherwise this throws NullPointerException.
     */
    public void setActivationId(String activationId) {
        this.activationId = activationId;
        this.requestHeader.setActivationId(activationId);
        this.hybridHeader.setmActivationId(activationId);
    }

    /**
     * Same pattern as setActivationId; logout instead clears the token by hand and null-checks
     * each header.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        this.requestHeader.setSessionToken(sessionToken);
        this.hybridHeader.setmSessionToken(sessionToken);
    }

    /**
     * Joins four parts with " | ". For example, OS "13", manufacturer "M" and model "P" give
     * "Android | 13 | M | P".
     */
    private static String buildDeviceInfo() {
        String os = AmountFormatter2.getAndroidVersion();
        String manufacturer = AmountFormatter2.getDeviceManufacturer();
        String model = AmountFormatter2.getDeviceModel();

        return "Android" + " | " + os + " | " + manufacturer + " | " + model;
    }

    /**
     *
     * @return <code>String</code> a unique 64-bit hex digits to identify the device
     */
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isEnabled() {
        return isSessionValid;
    }

    /**
     * Also persists the flag, which loadSecureSession reads back into isSessionValid on the next
     * construction.
     */
    public void setEnabled(boolean enabled) {
        isSessionValid = enabled;
        INGApplication.getInstance().storage.setRememberMe(enabled);
    }

    public RequestHeader getRequestHeader() {
        return this.requestHeader;
    }

    public HibritRequestHeader getHybridRequestHeader() {
        return this.hybridHeader;
    }

    public String getUserName() {
        return userName;
    }

    public String getDecryptedSession() {
        return decryptedSession;
    }

    public String getDecryptedPhone() {
        return decryptedPhone;
    }

    public static long getLastPinGenerationTime() {
        return INGApplication.getInstance().storage.preferences.getLong("LAST_MOBILE_PIN_GENERATION_TIME", 0L);
    }

    public static void setLastPinGenerationTime(long val) {
        SharedPreferences.Editor editor = INGApplication.getInstance().storage.preferences.edit();
        editor.putLong("LAST_MOBILE_PIN_GENERATION_TIME", val);
        editor.apply();
    }

    /**
     * Returns null both when no map exists and when the type has no entry or maps to null.
     */
    public List<AccountListItem> getAccountsFor(TransactionType transactionType) {
        if ((accountsByTransaction == null) || (accountsByTransaction.get(transactionType) == null)) return null;
        return accountsByTransaction.get(transactionType);
    }

    public void setAccountsFor(List<AccountListItem> accounts, TransactionType type) {
        if (accountsByTransaction == null) {
            accountsByTransaction = new TreeMap<>();
        }
        // Replaces any list stored earlier for the same type.
        accountsByTransaction.put(type, accounts);
    }

    public List<CardModel> getCardsFor(CardListTransactionType transactionType) {
        if ((cardsByType == null) || (cardsByType.get(transactionType) == null)) return null;
        return cardsByType.get(transactionType);
    }

    public ArrayList<Email> getEmails() {
        return emails;
    }

    public void setEmails(ArrayList<Email> emails) {
        this.emails = emails;
    }

    /**
     * Undefined is reported as None. reset assigns None before anything reads this, so the field
     * is set from construction onward.
     */
    public AuthLevelTypeEnum getAuthLevel() {
        if (authLevel.equals(AuthLevelTypeEnum.Undefined)) return AuthLevelTypeEnum.None;
        return authLevel;
    }

    /**
     * Also persists getAuthLevelType(), which loadSecureSession turns back into an enum with
     * AuthLevelTypeEnum.from.
     */
    public void setAuthLevel(AuthLevelTypeEnum authLevel) {
        this.authLevel = authLevel;
        INGApplication.getInstance().storage.setAuthLevel(authLevel.getAuthLevelType());
    }

    public void refreshAccounts() {
        refreshAccountData(true, false);
    }

    /**
     * Always drops the cached accounts and convertibleCustomerNumbers. When immediate is true it
     * also starts a load through an AccountListViewModel whose view callbacks are all empty.
     * forExchangeNumber is passed straight to loadAccounts.
     */
    public void refreshAccountData(boolean immediate, boolean forExchangeNumber) {
        if (accountsByTransaction != null) {
            accountsByTransaction.clear();
            accountsByTransaction = null;
        }
        if (immediate) {
            AccountListViewModel model = new AccountListViewModel(new AccountListView() {
                @Override
                public void dismissWaitingDialog() {

                }

                @Override
                public void showWaitingDialog() {

                }

                @Override
                public void onError(INGError error) {

                }

                @Override
                public void showAccountList(List<AccountListItem> items) {

                }
            }, TransactionType.Undefined);
            // The load is skipped when the application has no appSession; hasActiveXid is
            // evaluated only after that check passes.
            if ((INGApplication.getInstance().appSession != null) && hasActiveXid())
                model.loadAccounts(false, forExchangeNumber);
        }
        if (convertibleCustomerNumbers != null) {
            convertibleCustomerNumbers.clear();
        }
        convertibleCustomerNumbers = null;
    }

    public void clearCards() {
        if (cardsByType != null) {
            cardsByType.clear();
            cardsByType = null;
        }
    }

    public ImageModel getProfileImage() {
        return profileImage;
    }

    /**
     * Also persists the image, which loadSecureSession restores through storage.getProfileImage.
     */
    public void setProfileImage(ImageModel profileImage) {
        this.profileImage = profileImage;
        INGApplication.getInstance().storage.setProfileImage(profileImage);
    }

    /**
     * Returns null when nothing is stored; otherwise parses the JSON written by
     * setOuterUnicaOfferResponse.
     */
    public static UnicaGetOffersResponse getOuterUnicaOfferResponse() {
        String userInfoSt = INGApplication.getInstance().storage.preferences.getString("KEY_OUTER_UNICA_OFFER_RESPONSE", null);
        if (userInfoSt == null) return null;
        return new Gson().fromJson(userInfoSt, UnicaGetOffersResponse.class);
    }

    public static void setOuterUnicaOfferResponse(UnicaGetOffersResponse userInfo) {
        SharedPreferences.Editor editor = INGApplication.getInstance().storage.preferences.edit();
        // Gson writes a null response as the text "null", which fromJson reads back as null.
        editor.putString("KEY_OUTER_UNICA_OFFER_RESPONSE", new Gson().toJson(userInfo));
        editor.apply();
    }

    public String getCachedValue() {
        return cachedValue;
    }

    public void setCachedValue(String value) {
        this.cachedValue = value;
    }

    public static long getOuterUnicaCurrentTime() {
        return INGApplication.getInstance().storage.preferences.getLong("KEY_OUTER_UNICA_CURRENT_TIME", 0L);
    }

    public static void setOuterUnicaCurrentTime(long millis) {
        INGApplication.getInstance().storage.preferences.edit().putLong("KEY_OUTER_UNICA_CURRENT_TIME", millis).apply();
    }

    public long getSessionTimeout() {
        return sessionTimeoutMs;
    }

    public void setSessionTimeout(long timeoutMs) {
        this.sessionTimeoutMs = timeoutMs;
    }

    public static boolean isTaksitOfferShownBefore() {
        return INGApplication.getInstance().storage.preferences.getBoolean("KEY_UNICA_TAKSITMAKSIT_OFFER_SHOWN_BEFORE", false);
    }

    public static void setTaksitOfferShownBefore(boolean shownBefore) {
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_UNICA_TAKSITMAKSIT_OFFER_SHOWN_BEFORE", shownBefore).apply();
    }

    public static String getOuterUnicaSessionParameter() {
        return INGApplication.getInstance().storage.preferences.getString("KEY_OUTER_UNICA_SESSION_PARAMETER", null);
    }

    public static void setOuterUnicaSessionParameter(String sessionParameter) {
        INGApplication.getInstance().storage.preferences.edit().putString("KEY_OUTER_UNICA_SESSION_PARAMETER", sessionParameter).apply();

    }

    public static String getOuterUnicaCustomerParameter() {
        return INGApplication.getInstance().storage.preferences.getString("KEY_OUTER_UNICA_CUSTOMER_PARAMETER", null);
    }

    public static void setOuterUnicaCustomerParameter(String customerParameter) {
        INGApplication.getInstance().storage.preferences.edit().putString("KEY_OUTER_UNICA_CUSTOMER_PARAMETER", customerParameter).apply();
    }

    /**
     * Falls back to language "tr" with country "TR" when no locale was given.
     */
    private Locale getLocaleOrDefault() {

        if(this.locale == null)
            return new Locale("tr", "TR");
        else
            return this.locale;
    }

    /**
     * The header null checks let the constructor call this before reset builds the headers. A null
     * locale throws only once a header exists.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
        if(this.requestHeader != null)
            this.requestHeader.setLanguage(locale.getLanguage());
        if(this.hybridHeader != null)
            this.hybridHeader.setmLanguage(locale.getLanguage());
    }

    public void setCallbackHandler(UnicaSessionHelper.Companion.SessionCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Reads the token of INGApplication's appSession, not of this instance. It throws if
     * appSession is null, which is why refreshAccountData checks that first.
     */
    public static boolean hasActiveXid() {
        return INGApplication.getInstance().appSession.sessionToken != null &&
                !TextUtils.isEmpty(INGApplication.getInstance().appSession.sessionToken);
    }

    public static boolean isXidUpdated() {
        return INGApplication.getInstance().storage.preferences.getBoolean("XID_UPDATED", false);
    }

    /**
     * Only ever stores true; nothing in this class clears the flag.
     */
    public static void markXidUpdated() {
        SharedPreferences.Editor editor = INGApplication.getInstance().storage.preferences.edit();
        editor.putBoolean("XID_UPDATED", true);
        editor.apply();
    }

    public void setDeepLink(Uri deepLink){
        this.deepLink = deepLink;
    }

    public void setPendingRequest(PushParameters request) {
        this.pendingRequest = request;
    }

    /**
     * The stored int indexes values() directly, so the numbers written by setPatternLockStatus
     * through getValue() must match each constant's position. A number outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static PatternLockHelper.PatternLockStatus getPatternLockStatus() {
        return PatternLockHelper.PatternLockStatus.values()[INGApplication.getInstance().storage.preferences.getInt(
                "KEY_PATTERN_LOCK_STATUS", PatternLockHelper.PatternLockStatus.Initial.getValue())];
    }

    public static void setPatternLockStatus(final PatternLockHelper.PatternLockStatus status) {
        INGApplication.getInstance().storage.preferences.edit().putInt(
                "KEY_PATTERN_LOCK_STATUS", status.getValue()).apply();
    }

    public static void resetPatternLockLoginCount(){
        INGApplication.getInstance().storage.preferences.edit().putInt(
                "KEY_PATTERN_LOCK_LOGIN_COUNT", 0).apply();
    }

    public static void incrementPatternLockLoginCount(){
        PreferencesStore storage = INGApplication.getInstance().storage;
        // An absent key counts as 0, so the first call stores 1.
        int count = storage.preferences.getInt("KEY_PATTERN_LOCK_LOGIN_COUNT", 0) + 1;
        storage.preferences.edit().putInt("KEY_PATTERN_LOCK_LOGIN_COUNT", count).apply();
    }

    public static int getPatternLockLoginCount(){
        return INGApplication.getInstance().storage.preferences.getInt(
                "KEY_PATTERN_LOCK_LOGIN_COUNT", 0);
    }

    public static boolean isPatternLockLoginActive(){
        return INGApplication.getInstance().storage.preferences.getBoolean("KEY_PATTERN_LOCK_LOGIN_ACTIVE", false);
    }

    public static void setPatternLockLoginActive(boolean active){
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_PATTERN_LOCK_LOGIN_ACTIVE", active).apply();

    }

    public static String getPatternLockString(){
        return INGApplication.getInstance().storage.preferences.getString("KEY_PATTERN_LOCK_STRING", null);
    }

    public static void setPatternLockString(String patternLockString){
        INGApplication.getInstance().storage.preferences.edit().putString("KEY_PATTERN_LOCK_STRING", patternLockString).apply();
    }

    public static boolean isPatternLockTrailVisible() {
        // Defaults to true, unlike the other pattern-lock flags, which default to false.
        return INGApplication.getInstance().storage.preferences.getBoolean("KEY_PATTERN_LOCK_TRAIL_VISIBLE", true);
    }

    public static void setPatternLockTrailVisible(boolean visible){
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_PATTERN_LOCK_TRAIL_VISIBLE", visible).apply();
    }

    public void setUserData(UserDataModel data) {
        this.userData = data;
    }

    public List<IngFeature> getIngFeatures() {
        return ingFeatures;
    }

    /**
     * Created on first call as 50.0 in currency "TL"; later calls return that same object, so a
     * change made through one caller is seen by all.
     */
    public Amount getDefaultAmount() {
        if (defaultAmount == null) {
            defaultAmount = new Amount(new Currency("TL"), 50.0);
        }
        return defaultAmount;
    }

    public void markUnicaShown() {
        isUnicaShown = true;
    }

    public ObsalioPushObject getPushObject() {
        return pushObject;
    }
    public void setPushObject(ObsalioPushObject pushObject) {
        this.pushObject = pushObject;
    }

    public void setSessionAttribute(SessionRtAttribute sessionAttribute) {
        this.sessionAttribute = sessionAttribute;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String token) {
        this.chatToken = token;
    }

    public ArrayList<ChatBotModel> getChatBotModels() {
        return chatBotModels;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setUnicaSessionParam(String unicaSessionParam) {
        this.unicaSessionParam = unicaSessionParam;
    }

    public void clearChatActive() {
        this.isChatActive = false;
    }
    public IVROperationItem getIvrOperation() {
        return ivrOperation;
    }
    public void setIvrOperation(IVROperationItem item) {
        this.ivrOperation = item;
    }
    public int getIvrIndex() {
        return ivrIndex;
    }
    public void setIvrIndex(int index) {
        this.ivrIndex = index;
    }
    public boolean isPendingResetFlag() {
        return isPendingReset;
    }
    public void setPendingReset(boolean pendingReset) {
        this.isPendingReset = pendingReset;
    }
    public boolean isOfferPending() {
        return isOfferPending;
    }
    public void clearOfferPending() {
        isOfferPending = false;
    }
    public OBizzApplicationTypeEnum getApplicationType() {
        return applicationType;
    }
    public void setApplicationType(OBizzApplicationTypeEnum applicationType) {
        this.applicationType = applicationType;
    }
    public void setLastRequestUrl(String lastRequestUrl) {
        this.lastRequestUrl = lastRequestUrl;
    }
    public List<String> getPendingSuggestions() {
        return pendingSuggestions;
    }
    public void clearPendingSuggestions() {
        pendingSuggestions = null;
    }
    /** Set when the cards changed elsewhere; the smart dashboard reloads them on its next resume. */
    public boolean shouldReloadCards;
    /** Lets the classic dashboard show its HCE entry before HCE is activated in storage. */
    public boolean hceButtonVisible;
}
