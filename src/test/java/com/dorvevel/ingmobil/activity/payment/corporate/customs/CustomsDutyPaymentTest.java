package com.dorvevel.ingmobil.activity.payment.corporate.customs;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentChildListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * Customs duty from the institution payments' tax category: the payment type, the declaration
 * number, the declaration's debts, confirmed and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomsDutyPaymentTest {
    private DashboardLogin login;

    @Before
    public void start() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The customs form as the tax category opens it, its first payment type chosen and the number typed. */
    private NSteppedFormActivity submitDeclaration(String number) throws Exception {
        // The user's TL account is the default one for customs payments.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"CustomsTaxPayment\"]"));
        DashboardActivity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.orderPaymentTextView).performClick();
        NSteppedFormActivity payments = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        ListView categories = payments.findViewById(R.id.item_list);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        categories.getAdapter().getView(0, null, categories).performClick();
        CorporatePaymentChildListActivity taxes = open(payments, CorporatePaymentChildListActivity.class);
        ListView institutions = taxes.findViewById(R.id.paymentListView);
        waitFor(() -> texts(institutions).contains("Customs duty"));
        institutions.getAdapter().getView(2, null, institutions).performClick();
        Intent opened = started(taxes, NSteppedFormActivity.class);
        assertEquals(CustomsDutyPaymentPresenter.class, opened.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, opened).setup().get();
        View content = form.findViewById(android.R.id.content);
        // The payment types come from the stand-in; the first is chosen at once.
        waitFor(() -> texts(content).containsAll(List.of("10000001 Vadesiz-1", "Beyannameli Tahsilatlar")));
        ((EditText) form.findViewById(R.id.editText)).setText(number);
        submit(content);
        return form;
    }

    @Test
    public void aDeclarationsDebtsArePaidThroughConfirmToSuccess() throws Exception {
        NSteppedFormActivity form = submitDeclaration("26340100IM000123");
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> form.findViewById(R.id.list_view) != null);
        ListView debts = form.findViewById(R.id.list_view);
        waitFor(() -> debts.getChildCount() == 2);
        String query = login.backend.lastRequest("/payment/v2/customstax/debts").body;
        assertTrue(query, query.contains("26340100IM000123") && query.contains("WithholdingCharge"));
        assertTrue(texts(debts).toString(), texts(debts).containsAll(List.of("ETTN: ETTN-0001", "ETTN: ETTN-0002")));
        form.findViewById(R.id.section_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> login.backend.lastRequest("/payment/v2/customstax/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/v2/customstax/confirm").body;
        assertTrue(confirm, confirm.contains("ETTN-0001") && confirm.contains("ETTN-0002") && confirm.contains("10000001"));
        waitFor(() -> texts(content).contains("GMR-2026-77"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("3401 / Halkali Gumruk", "34 / Istanbul Muhasebe")));
        submit(content);

        started(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/payment/v2/customstax/execute").body.contains("\"TransactionId\":7501"));
    }

    @Test
    public void onlyTheCheckedDebtIsConfirmed() throws Exception {
        NSteppedFormActivity form = submitDeclaration("26340100IM000123");
        waitFor(() -> form.findViewById(R.id.list_view) != null);
        ListView debts = form.findViewById(R.id.list_view);
        waitFor(() -> debts.getChildCount() == 2 && texts(debts).contains("ETTN: ETTN-0002"));
        View second = texts(debts.getChildAt(1)).contains("ETTN: ETTN-0002") ? debts.getChildAt(1) : debts.getChildAt(0);
        second.findViewById(R.id.checkbox).performClick();
        idle();
        form.findViewById(R.id.section_buttons).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> login.backend.lastRequest("/payment/v2/customstax/confirm") != null);
        String confirm = login.backend.lastRequest("/payment/v2/customstax/confirm").body;
        assertTrue(confirm, confirm.contains("ETTN-0002") && !confirm.contains("ETTN-0001"));
    }

    @Test
    public void aNumberNotFittingThePaymentTypeIsRefusedBeforeAnyQuery() throws Exception {
        submitDeclaration("12345");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The number does not fit the chosen payment type.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/payment/v2/customstax/debts"));
    }

    private static void submit(View content) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> buttons = new ArrayList<>();
        collect(content, R.id.submit_button_layout, buttons);
        for (View button : buttons) if (button.isShown()) button.performClick();
        idle();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
