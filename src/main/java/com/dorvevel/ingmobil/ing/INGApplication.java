package com.dorvevel.ingmobil.ing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obsalio.ObsalioInbox;
import com.sacbpp.api.SAMPAApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatManager;
import unnamed.ApiService;
import unnamed.AuthLevelChecker;
import unnamed.CryptoHelper;
import unnamed.HceManager;
import unnamed.Instantiator;
import unnamed.LocaleUtils;
import unnamed.NetworkManager;
import unnamed.PatternLockHelper;
import unnamed.PreferenceStore;
import unnamed.PreferencesStore;
import unnamed.UserSession;

/**
 * The application class. It builds the stores, the cipher, the user session and the network
 * client in the order their constructors read each other, and follows the activities' lifecycle
 * for the session timeout.
 */
public class INGApplication extends SAMPAApplication implements android.app.Application.ActivityLifecycleCallbacks {
    private static INGApplication instance;

    public PreferencesStore storage;
    public CryptoHelper crypt;
    public UserSession appSession;
    public ApiService apiClient;
    public HceManager hceManager;
    public final Gson gson = new Gson();
    /** The push SDK's inbox, set by AppConfig.CONFIG_KEY.init(). */
    public ObsalioInbox obsalioInbox;

    public boolean isCorp;
    public boolean sessionExpired;
    public long lastPausedTime;
    public boolean inForeground;
    public Activity currentActivity;
    public final List<String> activityStack = new ArrayList<>();
    private int startedActivities;
    private boolean started;

    public static INGApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore settings = PreferenceStore.getInstance();
        settings.appContext = this;
        settings.preferences = getSharedPreferences(getPackageName() + ".settings", Context.MODE_PRIVATE);
        isCorp = settings.preferences.getBoolean("key_is_corp", false);
        openSession();
        apiClient = new ApiService(this, ServerAddress.get(this), 60000);
        NetworkManager.getInstance().init(this, ServerAddress.get(this));
        ChatManager.getInstance().init(this);
        hceManager = new HceManager(this);
        registerActivityLifecycleCallbacks(this);
        started = true;
    }

    /**
     * The store reads isCorp, the cipher reads the session's keys, and the session reads the store.
     */
    private void openSession() {
        storage = new PreferencesStore(this);
        initCrypt();
        appSession = new UserSession(this, LocaleUtils.getCurrentLocale());
    }

    public void initCrypt() {
        try {
            crypt = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retail and corporate users keep separate stores, so switching reopens the store and the
     * session.
     */
    public void setCorporate(boolean corporate) {
        isCorp = corporate;
        PreferenceStore.getInstance().setCorporate(corporate);
        openSession();
    }

    public boolean isCorporate() {
        return isCorp;
    }

    public UserSession getAppSession() {
        return appSession;
    }

    public PreferencesStore getStorage() {
        return storage;
    }

    public CryptoHelper getCrypt() {
        return crypt;
    }

    public ApiService getApiClient() {
        return apiClient;
    }

    public Instantiator getDataStore() {
        return Instantiator.INSTANCE;
    }

    public FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    public boolean hasAuthLevel(AuthLevelTypeEnum level) {
        return AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{level});
    }

    public boolean canAccessActivity(Class<?> klazz) {
        return AuthLevelChecker.isClassAuthorized(klazz);
    }

    public boolean canAccessScreen(Class<?> klazz) {
        return AuthLevelChecker.isClassAuthorized(klazz);
    }

    public boolean hasActiveXid() {
        return UserSession.hasActiveXid();
    }

    public boolean isLoggedIn() {
        return UserSession.hasActiveXid();
    }

    public boolean isStarted() {
        return started;
    }

    public void markSessionExpired() {
        sessionExpired = true;
    }

    public boolean isPatternLockLoginActive() {
        return UserSession.isPatternLockLoginActive();
    }

    public void setPatternLockLoginActive(boolean active) {
        UserSession.setPatternLockLoginActive(active);
    }

    public boolean isPatternLockTrailVisible() {
        return UserSession.isPatternLockTrailVisible();
    }

    public void setPatternLockTrailVisible(boolean visible) {
        UserSession.setPatternLockTrailVisible(visible);
    }

    public PatternLockHelper.PatternLockStatus getPatternLockStatus() {
        return UserSession.getPatternLockStatus();
    }

    /** The channel and key values are the bank's own; these are placeholders for them. */
    public static String getChannelCode() {
        return "YOUR_APPLICATION_ID";
    }

    public static String getFirstKey() {
        return "YOUR_CENTER_CODE";
    }

    public static String getSecondKey() {
        return "YOUR_CIPHER_KEY";
    }

    public static String getThirdKey() {
        return "YOUR_CIPHER_SALT";
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        inForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        inForeground = startedActivities > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int index = activityStack.lastIndexOf(activity.getClass().getSimpleName());
        if (index >= 0) {
            activityStack.remove(index);
        }
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
