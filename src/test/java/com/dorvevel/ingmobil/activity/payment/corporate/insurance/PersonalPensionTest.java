package com.dorvevel.ingmobil.activity.payment.corporate.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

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
import unnamed.SuccessPageModel;

/**
 * A private pension debt from the institution payments' pension category, against the stand-in:
 * the participant number, the debts listed, one chosen, confirmed and paid to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPensionTest {
    private final DashboardLogin login;

    public PersonalPensionTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The pension form as the pension category of the institution payments opens it, with the participant number submitted. */
    private NSteppedFormActivity submitParticipant() throws Exception {
        // The user's TL account is the default one for pension payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"InsuranceAllianzPaymentTransaction\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity tabs = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView categories = tabs.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        categories.getAdapter().getView(3, null, categories).performClick();
        Intent opened = started(tabs, NSteppedFormActivity.class);
        assertEquals(PersonalPensionPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("10000001 Vadesiz-1"));
        ((EditText) form.findViewById(R.id.editText)).setText("12345678901");
        submit(form, R.id.submit_button_layout);
        return form;
    }

    @Test
    public void aPensionDebtIsPaidThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = submitParticipant();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> form.findViewById(R.id.list) != null && ((ListView) form.findViewById(R.id.list)).getChildCount() == 2);
        String asked = login.backend.lastRequest("/insurance/debt/allianz").body;
        assertTrue(asked, asked.contains("\"QueryInput\":\"12345678901\"") && asked.contains("\"InsuranceType\":\"AllianzPension\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("MEHMET DEMIR", "250,00 TL", "30.11.2026", "275,50 TL", "31.12.2026")));
        // A row the list hands back for another position shows that position's debt.
        ListView list = form.findViewById(R.id.list);
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("275,50 TL", ((TextView) recycled.findViewById(R.id.pension_customer_amount)).getText().toString());
        assertEquals("31.12.2026", ((TextView) recycled.findViewById(R.id.pension_customer_date)).getText().toString());
        ((ListView) form.findViewById(R.id.list)).getChildAt(1).performClick();
        submit(form, R.id.layout_forward);

        waitFor(() -> texts(content).contains("TR00 0000 0000 0000 0010 0000 01"));
        String confirmed = login.backend.lastRequest("/insurance/allianz/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"InvoiceNo\":\"INV-1201\"") && confirmed.contains("\"Value\":275.5") && confirmed.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Private pension", "MEHMET DEMIR", "31.12.2026", "275,50 TL")));
        submit(form, R.id.submit_button_layout);

        Intent success = started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/insurance/allianz/execute").body.contains("\"TransactionID\":8101"));
        assertEquals("Private pension", ((SuccessPageModel) success.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void aDebtListTheServerRefusesShowsItsMessage() throws Exception {
        login.answer("insurance/debt/allianz", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"72001\","
                + "\"ResponseMessage\":\"Katilimci bulunamadi\"}}");
        submitParticipant();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Katilimci bulunamadi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/insurance/allianz/confirm"));
    }

    @Test
    public void aParticipantWithNoDebtsSeesAnEmptyListAndFinishSendsNothing() throws Exception {
        login.answer("insurance/debt/allianz", "{\"ResponseBody\":{\"DebtList\":[],\"Identification\":{\"Name\":\"MEHMET DEMIR\"}}}");
        NSteppedFormActivity form = submitParticipant();
        waitFor(() -> form.findViewById(R.id.list) != null && form.findViewById(R.id.list).isShown());
        assertEquals(0, ((ListView) form.findViewById(R.id.list)).getChildCount());
        submit(form, R.id.layout_forward);
        assertNull(login.backend.lastRequest("/insurance/allianz/confirm"));
    }

    /** Taps the shown button of the current step, past the form's guard against a second tap within 100 ms. */
    private static void submit(NSteppedFormActivity form, int button) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View content = form.findViewById(android.R.id.content);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(content, button, found);
        for (View view : found) if (view.isShown()) view.performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
