package com.dorvevel.ingmobil.activity.activation;

import static com.dorvevel.ingmobil.activity.activation.StandInFlow.assertDashboardOpened;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.dialog;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.open;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.started;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.CryptoHelper;
import unnamed.PreferenceStore;
import unnamed.UserSession;

/**
 * Login of a device activated with "remember me", against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final StandInFlow standIn = new StandInFlow("login");

    /** A device activated with "remember me" as the SMS step leaves it, allowed to use location. */
    @Before
    public void rememberedDevice() throws Exception {
        standIn.device();
        standIn.answerWithHeader("login/user", "{}");
        INGApplication application = INGApplication.getInstance();
        CryptoHelper stored = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
        PreferenceStore.getInstance().setTermsAccepted();
        application.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true)
                .putString("KEY_USER_CODE", stored.encrypt("I1000001")).putString("KEY_COUNTRY", stored.encrypt("Deniz Yilmaz"))
                .putString("ACTIVATION_ID", "standin-activation-1").putString("ACTIVATION_KEY", "standin-device-key-1").apply();
        application.initCrypt();
        application.appSession.loadSecureSession();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static final String UNICA_LIGHTBOX = "com.dorvevel.ingmobil.activity.unica.UnicaLightBoxActivity";

    private static LoginRememberMeActivity typePassword(String password) {
        LoginRememberMeActivity login = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        ((PinView) login.findViewById(R.id.pinView)).setText(password);
        return login;
    }

    @Test
    public void rememberedUserLogsInWithPasswordToTheDashboard() throws Exception {
        int before = standIn.backend.getLog().size();

        // After login the app shows the offers box over the BDDK contract.
        Intent contractIntent = started(typePassword("482915"), UNICA_LIGHTBOX, ContractActivity.class.getName())
                .get(ContractActivity.class.getName());
        Activity contract = Robolectric.buildActivity(ContractActivity.class, contractIntent).setup().get();
        contract.findViewById(R.id.confirm_button).performClick();

        assertDashboardOpened(contract);
        JSONObject login = new JSONObject(standIn.backend.lastRequest("/login/user").body);
        assertEquals("I1000001", login.getString("UserId"));
        assertEquals("standin-session-2", INGApplication.getInstance().appSession.sessionToken);
        List<String> requests = standIn.requestsSince(before);
        int check = requests.indexOf("GET /application/version/check");
        int user = requests.indexOf("POST /login/user");
        int unica = requests.indexOf("POST /unica/start");
        int bddk = requests.indexOf("GET /application/contract");
        int accepted = requests.indexOf("POST /application/contract/version");
        assertTrue(requests.toString(), 0 <= check && check < user && user < unica && unica < bddk && bddk < accepted);
    }

    @Test
    public void passwordShorterThanSixDigitsSendsNothing() throws Exception {
        int before = standIn.backend.getLog().size();

        LoginRememberMeActivity login = typePassword("");
        ((PinView) login.findViewById(R.id.pinView)).setText("4829");
        waitFor(() -> false);

        assertFalse(standIn.requestsSince(before).contains("POST /login/user"));
        assertFalse(standIn.requestsSince(before).contains("GET /application/version/check"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        standIn.answer("login/user", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"11001\","
                + "\"ResponseMessage\":\"Musteri numaranizi veya sifrenizi hatali girdiniz\"}}");

        LoginRememberMeActivity login = typePassword("111111");

        AlertDialog error = dialog();
        assertNotNull(error);
        assertEquals("Musteri numaranizi veya sifrenizi hatali girdiniz", shadowOf(error).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
