package com.dorvevel.ingmobil.activity.corp_loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard menu's corporate credits: the list, a credit's detail and its payment plan, and an
 * installment repaid from the repayment plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpLoanTest {
    private final DashboardLogin login;

    public CorpLoanTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void creditListDetailAndPaymentPlan() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.corpLoanTextView).performClick();

        CorpLoanListActivity list = open(dashboard, CorpLoanListActivity.class);
        ListView credits = list.findViewById(R.id.parent_list);
        waitFor(() -> credits.getAdapter() != null);
        assertEquals(2, credits.getAdapter().getCount());
        assertTrue(texts(credits).toString(), texts(credits).containsAll(List.of("Spot kredi", "Rotatif kredi", "Reference no: KK-880012", "74.500,50")));

        credits.performItemClick(credits.getChildAt(0), 0, 0);
        CorpLoanDetailActivity detail = open(list, CorpLoanDetailActivity.class);
        ListView rows = detail.findViewById(R.id.detail_list);
        waitFor(() -> rows.getAdapter() != null);
        String sent = login.backend.lastRequest("/loan/corporateloandetail").body;
        assertTrue(sent, sent.contains("\"CreditReference\":\"KK-880011\"") && sent.contains("\"CreditSubGroup\":2"));
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Spot kredi", "300 - Ticari Merkez", "Spot kredi details",
                "Date of allocation", "15.01.2026", "Payment term", "15.01.2028")));
        assertEquals(9, rows.getAdapter().getCount());

        detail.findViewById(R.id.payment_term_tv).performClick();
        CorpLoanPaymentPlanActivity plan = open(detail, CorpLoanPaymentPlanActivity.class);
        assertEquals("ReferenceNumber=KK-880011", login.backend.lastRequest("/loan/corporateloanpaymentplan").query);
        View content = plan.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("1", "2", "15.02.2026", "14.465,00 TL", "277.650,00 TL")));
    }

    @Test
    public void anInstallmentIsRepaidFromTheRepaymentPlan() throws Exception {
        // A company that approves by roles, the user its executer.
        login.answer("login/user", read("login/user").replaceFirst("\"AuthLevel\": \"Full\",", "\"AuthLevel\": \"Full\", \"ApprovalType\": \"RoleBased\", \"RoleType\": \"Executer\","));
        // The TL current account is one that loan payments may use.
        login.answer("account/list", read("account/list").replaceFirst("\"AvailableTransactionList\": \\[\\]", "\"AvailableTransactionList\": [\"LoanPayment\"]"));
        INGApplication.getInstance().isCorp = true;
        try {
            DashboardActivity dashboard = login.toDashboard();
            dashboard.findViewById(R.id.myLoansTextView).performClick();
            CorpLoanRepaymentListActivity list = open(dashboard, CorpLoanRepaymentListActivity.class);
            ListView credits = list.findViewById(R.id.loansListView);
            waitFor(() -> credits.getAdapter() != null);
            assertEquals(2, credits.getAdapter().getCount());
            assertTrue(texts(credits).toString(), texts(credits).containsAll(List.of("Spot kredi", "Rotatif kredi", "74.500,50")));

            credits.performItemClick(credits.getChildAt(0), 0, 0);
            CorpLoanRepaymentPlanActivity plan = open(list, CorpLoanRepaymentPlanActivity.class);
            ListView installments = plan.findViewById(R.id.planList);
            waitFor(() -> installments.getAdapter() != null);
            assertEquals("ReferenceNumber=KK-880011", login.backend.lastRequest("/loan/corporate/repayment/plan").query);
            assertEquals(3, installments.getAdapter().getCount());
            // Installment 3 is paid; the first unpaid one, 4, is the one that can be repaid.
            installments.getAdapter().getView(1, null, installments).performClick();

            LoanPaymentActivity payment = open(plan, LoanPaymentActivity.class);
            View content = payment.findViewById(android.R.id.content);
            waitFor(() -> texts(content).contains("Spot kredi"));
            // A company user picks the paying account among those of the credit's branch and currency.
            payment.findViewById(R.id.account_container).performClick();
            Intent pick = started(payment, SelectProductActivity.class);
            SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
            ListView accounts = picker.findViewById(R.id.account_list);
            waitFor(() -> accounts.getChildCount() > 0);
            accounts.performItemClick(accounts.getChildAt(0), 0, 0);
            shadowOf(payment).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            idle();
            ((SectionButtonsView) payment.findViewById(R.id.summary_section_buttons)).findViewById(R.id.layout_forward).performClick();
            waitFor(() -> ((ViewPager) payment.findViewById(R.id.pager)).getCurrentItem() == 1);
            String confirm = login.backend.lastRequest("/loan/corporate/repayment/confirm").body;
            assertTrue(confirm, confirm.contains("\"InstallmentNo\":4") && confirm.contains("\"ReferenceNumber\":\"KK-880011\"")
                    && confirm.contains("\"Number\":\"10000001\""));

            payment.paymentFragment.detailFragment.getView().findViewById(R.id.layout_forward).performClick();
            SuccessActivity success = open(payment, SuccessActivity.class);
            assertTrue(login.backend.lastRequest("/loan/corporate/repayment/execute").body.contains("\"TransactionId\":66601"));
            assertTrue(texts(success.findViewById(android.R.id.content)).toString(), texts(success.findViewById(android.R.id.content))
                    .containsAll(List.of("Your loan payment is complete", "16.12.2026-300-4501-88002")));
        } finally {
            INGApplication.getInstance().isCorp = false;
        }
    }

    @Test
    public void creditListErrorShowsTheServersMessage() throws Exception {
        login.answer("loan/corporateloans", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50001\","
                + "\"ResponseMessage\":\"Kredi bilgileri su anda alinamiyor\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.corpLoanTextView).performClick();

        CorpLoanListActivity list = open(dashboard, CorpLoanListActivity.class);
        waitFor(() -> {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing();
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kredi bilgileri su anda alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(((ListView) list.findViewById(R.id.parent_list)).getAdapter());
    }

    @Test
    public void aCreditDetailErrorKeepsTheServersMessage() throws Exception {
        login.answer("loan/corporateloandetail", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"259223\","
                + "\"ResponseMessage\":\"Hesap 365 gundur kullanilmadi\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.corpLoanTextView).performClick();
        CorpLoanListActivity list = open(dashboard, CorpLoanListActivity.class);
        ListView credits = list.findViewById(R.id.parent_list);
        waitFor(() -> credits.getAdapter() != null);
        credits.performItemClick(credits.getChildAt(0), 0, 0);
        open(list, CorpLoanDetailActivity.class);
        waitFor(() -> {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing()
                    && "Hesap 365 gundur kullanilmadi".equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        });
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(login.data, path + ".json").toPath()), StandardCharsets.UTF_8);
    }
}
