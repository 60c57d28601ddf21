package com.dorvevel.ingmobil.activity.activation;

import static com.dorvevel.ingmobil.activity.activation.StandInFlow.dialog;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.open;
import static com.dorvevel.ingmobil.activity.activation.StandInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.activation.fragments.ActivationFragment;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;
import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.ingmobil.customview.PinView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SelectableListFragment;
import unnamed.SimUnblockCardFragment;
import unnamed.SmsPinFragment;

/**
 * The individual SIM unblock, from where the app offers it: the activation's SMS step answered with
 * "SIM blocked for SMS" (293255) offers the unblock; the card step's values reach the confirm call,
 * the SMS code and card PIN the execute call, and the success page follows. A corporate user's
 * unblock is the stepped form with UnblockSimCardPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class UnblockSimCardTest {
    private static final StandInFlow standIn = new StandInFlow("unblocksim");

    @Before
    public void device() throws Exception {
        standIn.device();
        standIn.answerWithHeader("preregister/user", "{}");
        standIn.answerWithHeader("application/version/check", "{}");
        standIn.answer("otp/sms", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"293255\","
                + "\"ResponseMessage\":\"SMS to this SIM card are blocked\"}}");
        standIn.answer("user/blacklist/sms/confirm", "{\"ResponseBody\":{\"TransactionId\":7001}}");
    }

    /** The activation's SMS step refused for a blocked SIM, and the dialog's unblock button. */
    private static UnblockSimCardActivity openUnblock() throws Exception {
        StartActivationActivity start = Robolectric.buildActivity(StartActivationActivity.class).setup().get();
        ActivationFragment form = (ActivationFragment) start.getSupportFragmentManager().findFragmentById(R.id.activation_fragment);
        form.phoneInput.setText("1000001");
        ((PinView) start.findViewById(R.id.activation_pin_input_edit_text)).setText("482915");
        start.findViewById(R.id.continue_button).performClick();
        Activity sms = open(start, SMSOtpActivity.class);
        sms.findViewById(R.id.actionButton).performClick();
        AlertDialog blocked = dialog();
        assertEquals("SMS to this SIM card are blocked", shadowOf(blocked).getMessage().toString());
        blocked.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        return (UnblockSimCardActivity) open(sms, UnblockSimCardActivity.class);
    }

    private static <T extends Fragment> T step(UnblockSimCardActivity unblock, Class<T> type) {
        for (Fragment f : unblock.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static void pick(UnblockSimCardActivity unblock, int index) {
        DashboardLogin.idle();
        unblock.getSupportFragmentManager().executePendingTransactions();
        step(unblock, SelectableListFragment.class).selectionListener.onDropSideListItemSelected(index);
    }

    private static void edits(View view, List<EditText> into) {
        if (view instanceof EditText) into.add((EditText) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), into);
    }

    /** The card step filled in: user id, card number (4 + 2 + 4 digits), expiry, two CVV digits, phone. */
    private static View fillCardStep(UnblockSimCardActivity unblock) {
        return fillCardStep(unblock, "321234567");
    }

    private static View fillCardStep(UnblockSimCardActivity unblock, String phoneDigits) {
        View card = step(unblock, SimUnblockCardFragment.class).getView();
        ((EditText) card.findViewById(R.id.userIdInput)).setText("1000001");
        List<EditText> groups = new ArrayList<>();
        edits(card.findViewById(R.id.maskedCardView), groups);
        groups.get(0).setText("4000");
        groups.get(1).setText("12");
        groups.get(2).setText("3456");
        card.findViewById(R.id.monthLabel).performClick();
        pick(unblock, 4);
        card.findViewById(R.id.yearLabel).performClick();
        pick(unblock, 2);
        for (int id : new int[] {R.id.etCvvFirst, R.id.etCvvSecond, R.id.etCvvThird}) {
            EditText digit = card.findViewById(id);
            if (digit.isEnabled()) digit.setText("7");
        }
        PhoneEditText phone = card.findViewById(R.id.phoneInput);
        phone.handleTouch(phone, null, phone.getContext());
        for (char digit : phoneDigits.toCharArray()) phone.append(String.valueOf(digit));
        DashboardLogin.idle();
        return card;
    }

    @Test
    public void theCardStepAndTheSmsCodeUnblockTheSim() throws Exception {
        UnblockSimCardActivity unblock = openUnblock();
        View card = fillCardStep(unblock);
        assertEquals("05", ((TextView) card.findViewById(R.id.monthValue)).getText().toString());
        assertTrue(card.findViewById(R.id.buttons).findViewById(R.id.layout_forward).isEnabled());
        card.findViewById(R.id.buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> standIn.backend.lastRequest("/user/blacklist/sms/confirm") != null);
        JSONObject confirm = new JSONObject(standIn.backend.lastRequest("/user/blacklist/sms/confirm").body);
        assertEquals("1000001", confirm.getString("UserId"));
        assertEquals(5, confirm.getJSONObject("ExpirationDate").getInt("Month"));
        assertEquals(7, confirm.getJSONObject("CardVerificationValues").getInt("Value1"));
        assertEquals("1234567", confirm.getJSONObject("PhoneNumber").getString("Number"));
        assertTrue(confirm.getJSONObject("Card").getBoolean("isEncrypted"));
        waitFor(() -> ((android.support.v4.view.ViewPager) unblock.findViewById(R.id.viewPager)).getCurrentItem() == 1);

        View pins = step(unblock, SmsPinFragment.class).getView();
        ((PinView) pins.findViewById(R.id.smsOtpView)).setText("4821");
        ((PinView) pins.findViewById(R.id.cardPinInput)).setText("1357");
        pins.findViewById(R.id.buttons).findViewById(R.id.layout_forward).performClick();
        GeneralSuccessPageActivity success = DashboardLogin.open(unblock, GeneralSuccessPageActivity.class);
        JSONObject execute = new JSONObject(standIn.backend.lastRequest("/user/blacklist/sms/execute").body);
        assertEquals(7001, execute.getLong("TransactionId"));
        assertEquals(4821, execute.getInt("SmsOtp"));
        assertEquals("1357", execute.getString("CardPin"));
        assertTrue(DashboardLogin.texts(success.getWindow().getDecorView()).contains("Your request to unblock your SIM card has been sent."));
    }

    @Test
    public void aMobileNumberWithNinetyInItsDigitsIsSent() throws Exception {
        UnblockSimCardActivity unblock = openUnblock();
        View card = fillCardStep(unblock, "321904567");
        assertTrue(card.findViewById(R.id.buttons).findViewById(R.id.layout_forward).isEnabled());
        card.findViewById(R.id.buttons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> standIn.backend.lastRequest("/user/blacklist/sms/confirm") != null
                && standIn.backend.lastRequest("/user/blacklist/sms/confirm").body.contains("1904567"));
        JSONObject phone = new JSONObject(standIn.backend.lastRequest("/user/blacklist/sms/confirm").body).getJSONObject("PhoneNumber");
        assertEquals("532", phone.getString("AreaCode"));
        assertEquals("1904567", phone.getString("Number"));
    }

    @Test
    public void aDigitTypedAtTheStartOfAFullCardGroupPushesItsLastDigitOn() throws Exception {
        View card = step(openUnblock(), SimUnblockCardFragment.class).getView();
        List<EditText> groups = new ArrayList<>();
        edits(card.findViewById(R.id.maskedCardView), groups);
        groups.get(0).setText("4000");
        groups.get(1).setText("1");
        groups.get(0).requestFocus();
        groups.get(0).setSelection(0);
        groups.get(0).getText().insert(0, "9");
        assertEquals("9400", groups.get(0).getText().toString());
        assertEquals("01", groups.get(1).getText().toString());
        assertEquals(1, groups.get(0).getSelectionStart());
    }

    @Test
    public void aRefusedCardStepShowsTheServersMessageAndStaysOnTheCardStep() throws Exception {
        standIn.answer("user/blacklist/sms/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Card details do not match\"}}");
        UnblockSimCardActivity unblock = openUnblock();
        View card = fillCardStep(unblock);
        card.findViewById(R.id.buttons).findViewById(R.id.layout_forward).performClick();
        AlertDialog error = dialog();
        assertEquals("Card details do not match", shadowOf(error).getMessage().toString());
        assertEquals(0, ((android.support.v4.view.ViewPager) unblock.findViewById(R.id.viewPager)).getCurrentItem());
        assertFalse(unblock.isFinishing());
    }

    @Test
    public void aCorporateUsersFormAndSmsCodeUnblockTheSim() throws Exception {
        standIn.answer("user/blacklist/corporate/sms/confirm", "{\"ResponseBody\":{\"TransactionId\":7002}}");
        Activity link = Robolectric.buildActivity(XTURLHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://unblocksimcardcorporate"))).setup().get();
        NSteppedFormActivity form = DashboardLogin.open(link, NSteppedFormActivity.class);
        waitFor(() -> form.findViewById(R.id.unblock_sim_op_customer_no_edit_text) != null);
        ((EditText) form.findViewById(R.id.unblock_sim_op_customer_no_edit_text)).setText("2000001");
        ((EditText) form.findViewById(R.id.unblock_sim_op_tc_no_edit_text)).setText("10000000146");
        PhoneEditText phone = form.findViewById(R.id.phone_no_edit_text);
        phone.handleTouch(phone, null, phone.getContext());
        for (char digit : "321234567".toCharArray()) phone.append(String.valueOf(digit));
        form.findViewById(R.id.intrnt_wallet_btn_view_layout).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> form.findViewById(R.id.imtfcid_sms_pinview) != null);
        JSONObject confirm = new JSONObject(standIn.backend.lastRequest("/user/blacklist/corporate/sms/confirm").body);
        assertEquals(2000001, confirm.getLong("CustomerNo"));
        assertEquals("1234567", confirm.getJSONObject("PhoneNumber").getString("Number"));

        ((PinView) form.findViewById(R.id.imtfcid_mmn_pinview)).setText("AY");
        ((PinView) form.findViewById(R.id.imtfcid_sms_pinview)).setText("4821");
        form.findViewById(R.id.rcmt_button).findViewById(R.id.layout_forward).performClick();
        GeneralSuccessPageActivity success = DashboardLogin.open(form, GeneralSuccessPageActivity.class);
        JSONObject execute = new JSONObject(standIn.backend.lastRequest("/user/blacklist/corporate/sms/execute").body);
        assertEquals(7002, execute.getLong("TransactionId"));
        assertEquals(4821, execute.getLong("SmsOtp"));
        assertTrue(DashboardLogin.texts(success.getWindow().getDecorView()).contains("Your request to unblock your SIM card has been sent."));
    }
}
