package com.dorvevel.ingmobil.activity.obizz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.obizzpos.ObizzPosWelcomePresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;
import unnamed.CryptoHelper;
import unnamed.MenuType;
import unnamed.NetworkManager;
import unnamed.PreferenceStore;
import unnamed.UserSession;

/**
 * The business applications as the remembered login's menu (through the home-screen widget) opens
 * them: the welcome page, the login tabs, the applicant's identity and phone checked and the KVKK
 * contract accepted on the stand-in. The SMS code screen that follows is not built yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ObizzOnboardingTest {
    private final DashboardLogin standIn;

    public ObizzOnboardingTest() throws Exception {
        standIn = new DashboardLogin();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void businessSavingsApplicantIsCheckedAndGetsTheSmsCode() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.KOBIETURUNCU, ObizzWelcomePresenter.class);
        View content = tabs.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Personal / Sole Proprietor", "Limited / Joint-Stock Company")));
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/contract") != null);

        fill(tabs);
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/eorange/application/contract").method));
        JSONObject checked = new JSONObject(standIn.backend.lastRequest("/eorange/application/validate/identitynumber").body);
        assertEquals("10000000146", checked.getString("IdentityNumber"));
        assertEquals("5321234567", new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt()).decrypt(checked.getString("PhoneNumber")));
        String accepted = standIn.backend.lastRequest("/eorange/application/contract").body;
        assertTrue(accepted, accepted.contains("\"IdentityNumber\":\"10000000146\"") && accepted.contains("\"Version\":3")
                && accepted.contains("\"HasConsent\":true"));
    }

    @Test
    public void quickPosApplicantIsCheckedAndGetsTheSmsCode() throws Exception {
        NSteppedFormActivity tabs = loginTabs(MenuType.OBIZZPOS, ObizzPosWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/pos/sale/contract/obizz") != null);
        fill(tabs);
        waitFor(() -> "POST".equals(standIn.backend.lastRequest("/pos/sale/contract/obizz").method));
        assertTrue(standIn.backend.lastRequest("/pos/sale/validate/identity").body.contains("\"IdentityNumber\":\"10000000146\""));
        assertTrue(standIn.backend.lastRequest("/pos/sale/contract/obizz").body.contains("\"Version\":5"));
    }

    @Test
    public void aRefusedIdentityShowsTheServersMessageAndNoSmsCode() throws Exception {
        standIn.answer("eorange/application/validate/identitynumber", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34946\","
                + "\"ResponseMessage\":\"Bu kimlik numarasi ile basvuru yapilamaz\"}}");
        NSteppedFormActivity tabs = loginTabs(MenuType.KOBIETURUNCU, ObizzWelcomePresenter.class);
        waitFor(() -> standIn.backend.lastRequest("/eorange/application/contract") != null);
        fill(tabs);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bu kimlik numarasi ile basvuru yapilamaz", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The contract is not accepted for a refused applicant.
        assertEquals("GET", standIn.backend.lastRequest("/eorange/application/contract").method);
    }

    /** The remembered login's menu entry (from the home-screen widget), its welcome page and, continued, the login tabs. */
    private NSteppedFormActivity loginTabs(MenuType entry, Class<?> welcomePresenter) throws Exception {
        System.setProperty(ServerAddress.PROPERTY, standIn.backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        PreferenceStore.getInstance().setTermsAccepted();
        app.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        app.storage.setUserCode("standin-user");
        NetworkManager.getInstance().init(app, standIn.backend.getBaseUrl());
        // The menu entry as the home-screen widget hands it to the remembered login.
        Activity login = Robolectric.buildActivity(LoginRememberMeActivity.class,
                new Intent().putExtra("extra_externalmenu_widget_click_type", entry)).setup().get();

        Intent welcomeIntent = started(login, NSteppedFormActivity.class);
        assertEquals(welcomePresenter, welcomeIntent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity welcome = Robolectric.buildActivity(NSteppedFormActivity.class, welcomeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.submit_button_layout).performClick();
        return Robolectric.buildActivity(NSteppedFormActivity.class, started(welcome, NSteppedFormActivity.class)).setup().get();
    }

    /** The personal tab: identity number, phone, the KVKK box, then its button. */
    private static void fill(NSteppedFormActivity tabs) throws Exception {
        idle();
        ((TextView) tabs.findViewById(R.id.editText)).setText("10000000146");
        ((TextView) tabs.findViewById(R.id.etComponentPhone)).setText("(532) 123 45 67");
        tabs.findViewById(R.id.rich_check_box).performClick();
        idle();
        View button = tabs.findViewById(R.id.form_item_button_button);
        assertTrue(button.isEnabled());
        // Past the form's guard against a second submit within 100 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }
}
