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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginMobilePinWalkthroughActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternActivity;
import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternAskActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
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

import me.zhanghai.android.patternlock.PatternView;
import unnamed.CryptoHelper;
import unnamed.MenuType;
import unnamed.PatternLockHelper;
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

        // After login the app shows the offers box over the BDDK contract, then the dashboard.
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
    public void userRememberedByIdentityNumberLogsInWithIt() throws Exception {
        INGApplication application = INGApplication.getInstance();
        application.storage.preferences.edit().remove("KEY_USER_CODE")
                .putString("KEY_TCKN", new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt()).encrypt("10000000146")).apply();
        application.appSession.loadSecureSession();

        started(typePassword("482915"), UNICA_LIGHTBOX, ContractActivity.class.getName());

        assertEquals("10000000146", new JSONObject(standIn.backend.lastRequest("/login/tckn").body).getString("Tckn"));
        assertEquals("standin-session-2", application.appSession.sessionToken);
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

    private static List<PatternView.Cell> cells(int... cells) {
        List<PatternView.Cell> list = new java.util.ArrayList<>();
        for (int c : cells) list.add(PatternView.Cell.of(c / 3, c % 3));
        return list;
    }

    /** Draws the pattern through the given cells (row * 3 + column) with one finger. */
    private static void draw(PatternView view, int... cells) {
        float cell = view.getWidth() / 3f;
        float row = view.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action,
                    (cells[i] % 3 + 0.5f) * cell, (cells[i] / 3 + 0.5f) * row, 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + cells.length * 10, MotionEvent.ACTION_UP,
                (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * row, 0));
    }

    @Test
    public void patternSetAfterLoginLogsInNextTime() throws Exception {
        int[] pattern = {0, 1, 2, 5, 8, 7, 6, 3};
        // The dashboard after a password login offers pattern setup while the pattern status is Initial.
        Intent contractIntent = started(typePassword("482915"), UNICA_LIGHTBOX, ContractActivity.class.getName())
                .get(ContractActivity.class.getName());
        Activity contract = Robolectric.buildActivity(ContractActivity.class, contractIntent).setup().get();
        contract.findViewById(R.id.confirm_button).performClick();
        Activity dashboard = open(contract, DashboardActivity.class);
        Intent askIntent = started(dashboard, LockPatternAskActivity.class.getName()).get(LockPatternAskActivity.class.getName());
        Activity ask = Robolectric.buildActivity(LockPatternAskActivity.class, askIntent).setup().get();
        ask.findViewById(R.id.firstButton).performClick();

        Activity setup = open(ask, LockPatternActivity.class);
        waitFor(() -> setup.findViewById(R.id.patternView) != null);
        draw(setup.findViewById(R.id.patternView), pattern);
        setup.findViewById(R.id.footerRightButton).performClick();
        draw(setup.findViewById(R.id.patternView), pattern);
        setup.findViewById(R.id.footerRightButton).performClick();
        // The success page follows the stand-in's answer to the pattern.
        started(setup, SuccessActivity.class.getName());
        assertTrue(UserSession.isPatternLockLoginActive());
        String registered = new JSONObject(standIn.backend.lastRequest("/login/type/pattern").body).getString("ActivationPin");

        LoginRememberMeActivity next = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        draw(next.findViewById(R.id.pattern_view), pattern);

        started(next, UNICA_LIGHTBOX, ContractActivity.class.getName());
        JSONObject sent = new JSONObject(standIn.backend.lastRequest("/login/user").body);
        // The server gets, under the app's cipher, the same pattern key at login as at setup.
        CryptoHelper app = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
        assertEquals(app.decrypt(registered), app.decrypt(sent.getString("Pin")));
        assertEquals(PatternLockHelper.patternToKey(cells(pattern)), app.decrypt(registered));
    }

    @Test
    public void mobilePinWalkthroughSkippedOnADeviceWithAMobilePinShowsThePin() throws Exception {
        INGApplication.getInstance().storage.preferences.edit().putBoolean("MOBILE_PIN_ACTIVATED", true).apply();
        int before = standIn.backend.getLog().size();
        LoginRememberMeActivity login = Robolectric.buildActivity(LoginRememberMeActivity.class).setup().get();
        login.getWindow().getDecorView().findViewWithTag(MenuType.CEPSIFRE).performClick();

        Activity walkthrough = open(login, LoginMobilePinWalkthroughActivity.class);
        walkthrough.findViewById(R.id.btnCancel).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Activity display = open(walkthrough, MobilePinDisplayActivity.class);
        String code = ((TextView) display.findViewById(R.id.mobile_pin_code)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        waitFor(() -> standIn.backend.lastRequest("/otp/type") != null && "POST".equals(standIn.backend.lastRequest("/otp/type").method));
        // The server's OTP type (SMS) was read before the walkthrough and switched to the mobile PIN.
        List<String> requests = standIn.requestsSince(before);
        assertTrue(requests.toString(), requests.indexOf("GET /otp/type") < requests.indexOf("POST /otp/type"));
        assertEquals("SoftOTP", new JSONObject(standIn.backend.lastRequest("/otp/type").body).getString("OTPType"));
    }
}
