package com.dorvevel.ingmobil.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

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
import unnamed.NetworkManager;

/** An individual user's forgotten password, from the login screen's help: the help page, then the password flow. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private final DashboardLogin stand = new DashboardLogin();

    public HelpTest() throws Exception {
    }

    @After
    public void stop() {
        stand.stop();
    }

    @Test
    public void theLoginScreensHelpOpensTheForgottenPasswordPage() throws Exception {
        INGApplication app = INGApplication.getInstance();
        System.setProperty(ServerAddress.PROPERTY, stand.backend.getBaseUrl());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        NetworkManager.getInstance().init(app, stand.backend.getBaseUrl());
        app.apiClient.baseUrl = stand.backend.getBaseUrl();
        app.appSession.reset();
        app.isCorp = false;

        Activity login = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        login.findViewById(R.id.helpLayout).performClick();
        HelpMenuActivity menu = open(login, HelpMenuActivity.class);
        menu.findViewById(R.id.help_menu_password).performClick();
        HelpActivity help = open(menu, HelpActivity.class);
        assertEquals("Forgot my password", help.getTitle().toString());
        assertTrue(texts(help.getWindow().getDecorView()).toString(), texts(help.getWindow().getDecorView()).contains(
                "A new password is sent to your phone by SMS once your customer number, identity number and phone are confirmed."));

        help.findViewById(R.id.help_page_password).performClick();
        Intent password = started(help, HelpPasswordActivity.class);
        assertFalse(password.getBooleanExtra("IS_FIRST_TIME", true));
    }
}
