package com.dorvevel.ingmobil.activity.payment.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * Bet payments from their link (ingmobile://gameofchance, as the offers and pushes open them): a
 * payment to a bet company through confirm to the success page, and the saved bet payments.
 */
@RunWith(RobolectricTestRunner.class)
public class BetPaymentTest {
    private final DashboardLogin login;

    public BetPaymentTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private NSteppedFormActivity openBetPayment(String link) throws Exception {
        // The user's TL account is the default one for bet payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"BetPayment\"]"));
        login.toDashboard();
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return open(handler, NSteppedFormActivity.class);
    }

    /** Picks the first company, enters the member number and the amount, and submits the form. */
    private NSteppedFormActivity fillAndSubmit(String memberNumber) throws Exception {
        NSteppedFormActivity form = openBetPayment("ingmobile://gameofchance");
        // The companies are fetched as the form opens; a tap before they have come never opens the list.
        waitFor(() -> ((ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener()).getOptions() != null);
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && texts(form.findViewById(R.id.listView_selectableList)).size() == 2);
        List<String> companies = texts(form.findViewById(R.id.listView_selectableList));
        assertTrue(companies.toString(), companies.containsAll(List.of("Iddaa Online", "Sans Oyunlari")));
        ((ListView) form.findViewById(R.id.listView_selectableList)).getChildAt(0).performClick();
        idle();
        ((EditText) form.findViewById(R.id.editText)).setText(memberNumber);
        ((EditText) form.findViewById(R.id.etAmountMain)).setText("150");
        submit(form);
        return form;
    }

    @Test
    public void betIsPaidThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = fillAndSubmit("12345678");
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("AYSE YILMAZ"));
        String confirm = login.backend.lastRequest("/payment/bet/confirm").body;
        assertTrue(confirm, confirm.contains("\"CompanyCode\":41") && confirm.contains("\"SubscriptionNumber\":\"12345678\"") && confirm.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Iddaa Online", "12345678", "1,50 TL", "151,50 TL")));
        submit(form);

        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/bet/execute").body.contains("\"TransactionId\":8801"));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(), texts(success.findViewById(android.R.id.content)).contains("Your transaction is complete"));
    }

    @Test
    public void refusedConfirmShowsTheServersMessage() throws Exception {
        login.answer("payment/bet/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"41002\",\"ResponseMessage\":\"Uye numarasi bulunamadi\"}}");
        fillAndSubmit("12345678");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uye numarasi bulunamadi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/payment/bet/execute"));
    }

    @Test
    public void memberNumberOfTheWrongLengthCannotBeSubmitted() throws Exception {
        NSteppedFormActivity form = openBetPayment("ingmobile://gameofchance");
        // Choosing a company sets the member-number field from its rules: this one asks for exactly 8 digits.
        pickCompany(form, 1);
        pickCompany(form, 0);
        EditText member = form.findViewById(R.id.editText);
        assertEquals(InputType.TYPE_CLASS_NUMBER, member.getInputType());
        ((EditText) form.findViewById(R.id.etAmountMain)).setText("150");
        member.setText("1234");
        idle();
        assertFalse(form.findViewById(R.id.submit_button_layout).isEnabled());
        member.setText("12345678");
        idle();
        assertTrue(form.findViewById(R.id.submit_button_layout).isEnabled());
    }

    private static void pickCompany(NSteppedFormActivity form, int index) throws Exception {
        // The companies are fetched as the form opens; a tap before they have come never opens the list.
        waitFor(() -> ((ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener()).getOptions() != null);
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> {
            // The drop side opens on its next layout: let the frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return form.findViewById(R.id.listView_selectableList) != null && ((ListView) form.findViewById(R.id.listView_selectableList)).getChildCount() == 2;
        });
        ((ListView) form.findViewById(R.id.listView_selectableList)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void savedBetPaymentIsListedAndPaid() throws Exception {
        NSteppedFormActivity tabs = openBetPayment("ingmobile://recordedgameofchance");
        ListView saved = tabs.findViewById(R.id.list);
        waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getCount() == 2);
        assertEquals("TransferType=21", login.backend.lastRequest("/record/list").query); // BetPayment
        List<String> shown = texts(saved);
        assertTrue(shown.toString(), shown.containsAll(List.of("My iddaa account", "Iddaa Online", "Lottery", "Sans Oyunlari")));

        saved.getChildAt(0).findViewById(R.id.actions).performClick();
        NSteppedFormActivity detail = open(tabs, NSteppedFormActivity.class);
        View content = detail.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("My iddaa account", "Iddaa Online")));
        ((EditText) detail.findViewById(R.id.etAmountMain)).setText("200");
        submit(detail);
        waitFor(() -> texts(content).contains("AYSE YILMAZ"));
        String confirm = login.backend.lastRequest("/payment/bet/confirm").body;
        assertTrue(confirm, confirm.contains("\"CompanyCode\":41") && confirm.contains("\"SubscriptionNumber\":\"12345678\""));
    }

    /** The form's forward button, past its guard against a second tap within 100 ms. */
    private static void submit(NSteppedFormActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }
}
