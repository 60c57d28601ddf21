package com.dorvevel.ingmobil.activity.activation;

import static com.dorvevel.ingmobil.activity.activation.StandInFlow.assertDashboardOpened;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.dialog;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.open;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordSuccessActivity;
import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.fragments.ActivationFragment;
import com.dorvevel.ingmobil.activity.kvkk.KVKKContractActivity;
import com.dorvevel.ingmobil.customview.PinView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import java.util.ArrayList;

import unnamed.PreferenceStore;

/**
 * Activation of a new user from the activation screen, against the backend stand-in: the whole
 * way to the dashboard, a wrong SMS code, and the version check's forced-update answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    // One stand-in a test: a request an earlier test left on its way would land in this test's log.
    private final StandInFlow standIn = new StandInFlow("activation");

    @Before
    public void device() throws Exception {
        standIn.device();
        standIn.answerWithHeader("preregister/user", "{}");
        standIn.answerWithHeader("otp/validate/sms", "{}");
        standIn.answerWithHeader("application/version/check", "{}");
    }

    /** The activation screen with a customer number and password typed in and Continue tapped. */
    private static StartActivationActivity activate() {
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ActivationFragment form = (ActivationFragment) start.getSupportFragmentManager().findFragmentById(R.id.activation_fragment);
        form.phoneInput.setText("1000001");
        ((PinView) start.findViewById(R.id.activation_pin_input_edit_text)).setText("482915");
        start.findViewById(R.id.continue_button).performClick();
        return start;
    }

    /** From the activation screen to the SMS screen: the code sent to the first phone, then typed. */
    private Activity enterSmsCode(StartActivationActivity start, String code) throws Exception {
        Activity sms = open(start, SMSOtpActivity.class);
        // The removal check goes out beside the phone list that opens this screen: it reaches the stand-in before the SMS is asked for.
        waitFor(() -> standIn.backend.lastRequest("/activation/remove") != null);
        sms.findViewById(R.id.actionButton).performClick();
        waitFor(() -> sms.findViewById(R.id.sms_edittext) != null);
        ((PinView) sms.findViewById(R.id.sms_edittext)).setText(code);
        sms.findViewById(R.id.actionButton).performClick();
        return sms;
    }

    @Test
    public void newUserActivatesChangesPasswordAcceptsContractsAndReachesDashboard() throws Exception {
        // The server asks for a new password at pre-registration (code 34188).
        standIn.answerWithHeader("preregister/user", "{\"ResponseCode\":\"34188\"}");
        int before = standIn.backend.getLog().size();

        Activity sms = enterSmsCode(activate(), "4821");

        Activity password = open(sms, LoginChangePasswordActivity.class);
        assertEquals("I1000001", new org.json.JSONObject(standIn.backend.lastRequest("/preregister/user").body).getString("UserId"));
        assertEquals("4821", new org.json.JSONObject(standIn.backend.lastRequest("/otp/validate/sms").body).getString("SmsOtp"));
        ((PinView) password.findViewById(R.id.current_password_holder)).setText("482915");
        ((PinView) password.findViewById(R.id.new_password_holder)).setText("708142");
        ((PinView) password.findViewById(R.id.confirm_password_holder)).setText("708142");
        // The screen asks for the password periods as it opens: that request comes before the new password's.
        waitFor(() -> standIn.backend.lastRequest("/pass/period") != null);
        password.findViewById(R.id.submitButton).performClick();

        Activity success = open(password, LoginChangePasswordSuccessActivity.class);
        success.findViewById(R.id.submitButton).performClick();
        Activity contract = open(success, ContractActivity.class);
        assertEquals("Sozlesme", ((TextView) contract.findViewById(R.id.contract_head)).getText().toString());
        contract.findViewById(R.id.confirm_button).performClick();
        Activity kvkk = open(contract, KVKKContractActivity.class);
        assertEquals("KVKK Aydinlatma Metni", ((TextView) kvkk.findViewById(R.id.title)).getText().toString());
        kvkk.findViewById(R.id.btnAccept).performClick();

        assertDashboardOpened(kvkk);
        List<String> seen = new ArrayList<>(standIn.requestsSince(before).subList(0, 12));
        // The removal and communication checks go out together; their order is the network's.
        Collections.sort(seen.subList(2, 4));
        assertEquals(Arrays.asList("GET /application/version/check", "POST /preregister/user", "GET /activation/communication",
                "GET /activation/remove", "POST /otp/sms", "POST /otp/validate/sms", "GET /pass/period", "POST /login/pass",
                "GET /application/contract", "POST /application/contract/version", "GET /user/consent/privatedataprotection",
                "POST /user/consent/update"), seen);
        // Activated with "remember me" (the switch's default), the next start goes to the remembered login.
        PreferenceStore.getInstance().setTermsAccepted();
        open(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), LoginRememberMeActivity.class);
    }

    @Test
    public void anEmptyOrShortPasswordShowsTheMissingPasswordMessageAndSendsNothing() throws Exception {
        int before = standIn.backend.getLog().size();
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ActivationFragment form = (ActivationFragment) start.getSupportFragmentManager().findFragmentById(R.id.activation_fragment);
        form.phoneInput.setText("1000001");
        start.findViewById(R.id.continue_button).performClick();

        AlertDialog error = dialog();
        assertNotNull(error);
        assertEquals("Please enter your password.", shadowOf(error).getMessage().toString());
        error.dismiss();

        // A password short of the six digits is missing too.
        ((PinView) start.findViewById(R.id.activation_pin_input_edit_text)).setText("48");
        start.findViewById(R.id.continue_button).performClick();
        error = dialog();
        assertNotNull(error);
        assertEquals("Please enter your password.", shadowOf(error).getMessage().toString());
        assertEquals(Arrays.asList(), standIn.requestsSince(before));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndStaysOnTheSmsScreen() throws Exception {
        standIn.answer("otp/validate/sms", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"33044\","
                + "\"ResponseMessage\":\"SMS sifresi hatali\"}}");

        Activity sms = enterSmsCode(activate(), "9999");

        AlertDialog error = dialog();
        assertNotNull(error);
        assertEquals("SMS sifresi hatali", shadowOf(error).getMessage().toString());
        assertEquals("9999", new org.json.JSONObject(standIn.backend.lastRequest("/otp/validate/sms").body).getString("SmsOtp"));
        assertEquals("", ((PinView) sms.findViewById(R.id.sms_edittext)).getText().toString());
        assertEquals(null, shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void aPhoneListTheAppCannotReadShowsAnErrorInsteadOfStalling() throws Exception {
        // The list comes unencrypted, so it can't be decrypted with the pre-registration's key.
        standIn.answer("activation/communication", "{\"ResponseBody\": {\"PhoneNumberList\": \"[]\", \"TransactionId\": 1001}}");

        StartActivationActivity start = activate();

        AlertDialog error = dialog();
        assertNotNull(error);
        assertEquals("The connection failed. Please check your network and try again.", shadowOf(error).getMessage().toString());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateAnswerOffersTheStoreAndContinuesOnlyWhenAsked() throws Exception {
        standIn.answer("application/version/check", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"22015\","
                + "\"ResponseMessage\":\"Uygulamanin yeni surumu var\"}}");
        int before = standIn.backend.getLog().size();

        StartActivationActivity start = activate();

        AlertDialog update = dialog();
        assertNotNull(update);
        assertEquals("Uygulamanin yeni surumu var", shadowOf(update).getMessage().toString());
        assertEquals(Arrays.asList("GET /application/version/check"), standIn.requestsSince(before));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.dorvevel.ingmobil", shadowOf(start).getNextStartedActivity().getDataString());

        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        open(start, SMSOtpActivity.class);
        assertTrue(standIn.requestsSince(before).contains("POST /preregister/user"));
    }
}
