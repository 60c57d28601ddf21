package com.dorvevel.ingmobil.activity.payment.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.payment.loan.detail.LoanDetailActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * The retail loans from the dashboard's products: the loan list by type, a loan's detail and
 * payment plan, and paying its next installment through confirm to the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanPaymentTest {
    private final DashboardLogin login;

    public LoanPaymentTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void loanListDetailAndPaymentPlan() throws Exception {
        LoanDetailActivity detail = openLoanDetail();
        View content = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("22.500"));
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.containsAll(List.of("Ihtiyac kredisi", "100-Merkez", "Reference no: KR-2024-0001", "% 1,89", "30.010")));
        assertEquals("ReferenceNumber=KR-2024-0001", login.backend.lastRequest("/loan/plan").query);

        detail.findViewById(R.id.btnPayLoan).performClick();
        DashboardLogin.idle();
        ListView plan = detail.findViewById(R.id.lvLoanDetails);
        assertEquals(3, plan.getAdapter().getCount());
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("3", "4", "5", "15.11.2026", "-")));
        assertEquals("Payment plan", detail.getTitle().toString());
    }

    @Test
    public void nextInstallmentIsPaidThroughConfirmToSuccess() throws Exception {
        // The user's TL account is the default one for loan payments.
        File accounts = new File(login.data, "account/list.json");
        login.answer("account/list", new String(Files.readAllBytes(accounts.toPath()), "UTF-8")
                .replaceFirst("\"DefaultTransactionList\": \\[", "\"DefaultTransactionList\": [\"LoanPayment\", "));
        LoanDetailActivity detail = openLoanDetail();
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains("22.500"));
        detail.findViewById(R.id.btnPayLoan).performClick();
        DashboardLogin.idle();
        ListView plan = detail.findViewById(R.id.lvLoanDetails);
        // Installment 3 is paid; the first unpaid one, 4, is the one that can be paid.
        plan.getChildAt(1).performClick();

        LoanPaymentActivity payment = open(detail, LoanPaymentActivity.class);
        View content = payment.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("4/3 installment"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Ihtiyac kredisi", "15.11.2026", "1.250,40", "TL")));
        ((SectionButtonsView) payment.findViewById(R.id.summary_section_buttons)).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> ((ViewPager) payment.findViewById(R.id.pager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/loan/confirm").body;
        assertTrue(confirm, confirm.contains("\"InstallmentNumber\":4") && confirm.contains("\"ReferenceNumber\":\"KR-2024-0001\"")
                && confirm.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Sender account", "100-10000001 Vadesiz-1", "Loan reference", "KR-2024-0001")));
        assertEquals(17, payment.paymentFragment.detailFragment.listView.getAdapter().getCount());

        // An answer without the partial-payment flag is a plain installment payment.
        login.answer("loan/execute", new String(Files.readAllBytes(new File(login.data, "loan/execute.json").toPath()), "UTF-8")
                .replaceFirst(",\\s*\"IsPartialLoanPayment\": false", ""));
        payment.paymentFragment.detailFragment.getView().findViewById(R.id.layout_forward).performClick();
        LoanPaymentSuccessActivity success = open(payment, LoanPaymentSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/loan/execute").body.contains("\"TransactionId\":55501"));
        assertEquals("Your installment has been paid.", texts(success.findViewById(R.id.status_text)).get(0));
    }

    private LoanDetailActivity openLoanDetail() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> dashboard.findViewById(R.id.view_loan_list_button).isShown());
        dashboard.findViewById(R.id.view_loan_list_button).performClick();

        LoanListActivity list = open(dashboard, LoanListActivity.class);
        View content = list.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Tasit kredisi"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Consumer loans", "Car loans", "House loans",
                "Ihtiyac kredisi", "Personel kredisi", "Konut kredisi", "Reference no: KR-2025-0011", "120.000,00")));
        ListView consumer = list.findViewById(R.id.listview);
        assertEquals(2, consumer.getAdapter().getCount());
        consumer.performItemClick(consumer.getChildAt(0), 0, 0);
        return open(list, LoanDetailActivity.class);
    }
}
