package com.dorvevel.ingmobil.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;

import android.provider.Settings;
import android.webkit.WebView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;
import unnamed.MenuType;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;

/** The pre-login menu's applications entry opens the bank's application form. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFormHybridActivityTest {
    private final DashboardLogin login;

    public ApplyFormHybridActivityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void applicationsEntryOpensTheApplicationForm() throws Exception {
        System.setProperty(ServerAddress.PROPERTY, login.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        app.appSession.reset();
        NetworkManager.getInstance().init(app, login.backend.getBaseUrl());
        app.apiClient.baseUrl = login.backend.getBaseUrl();
        LoginRememberMeActivity menu = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();

        menu.getWindow().getDecorView().findViewWithTag(MenuType.BASVURULAR).performClick();
        ApplyFormHybridActivity form = open(menu, ApplyFormHybridActivity.class);
        assertEquals("https://www.bank.example/tr/sizin-icin/urun-basvuru-formu?kanal=mobil",
                shadowOf((WebView) form.findViewById(R.id.apply_form_web_view)).getLastLoadedUrl());
    }
}
