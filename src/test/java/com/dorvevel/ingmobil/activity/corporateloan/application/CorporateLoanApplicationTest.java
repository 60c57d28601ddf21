package com.dorvevel.ingmobil.activity.corporateloan.application;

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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

/**
 * A corporate loan from the dashboard menu: the default account, a usable limit from its picker,
 * amount, installments and period, the confirmed terms, the agreement read and accepted, the loan
 * executed and its success page; an invalid address for the contract mail stops the execution.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateLoanApplicationTest {
    private final DashboardLogin login;

    public CorporateLoanApplicationTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void loanIsAppliedForThroughConfirmAndAgreement() throws Exception {
        // The user's company approves by roles, and its TL account is the default one for loans.
        login.answer("login/user", read("login/user").replaceFirst("\"AuthLevel\": \"Full\",", "\"AuthLevel\": \"Full\", \"ApprovalType\": \"RoleBased\","));
        login.answer("account/list", read("account/list").replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"FourWDCreditDemand\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.corpLoanApplicationTextView).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        assertEquals(CorporateLoanApplicationPresenter.class, intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));

        ((View) form.findViewById(R.id.tv_title).getParent()).performClick();
        Intent pick = started(form, SelectCorporateCreditUsableLimitItemActivity.class);
        SelectCorporateCreditUsableLimitItemActivity limits = Robolectric.buildActivity(SelectCorporateCreditUsableLimitItemActivity.class, pick).setup().get();
        RecyclerView limitList = limits.findViewById(R.id.rvCollateralList);
        limitList.measure(0, 0);
        limitList.layout(0, 0, 320, 480);
        assertTrue(texts(limitList).toString(), texts(limitList).containsAll(List.of("Kefalet limiti", "12 Ay Vade", "350.000,00 TL", "Ipotek limiti")));
        limitList.getChildAt(1).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(limits).getResultIntent());
        idle();
        ((EditText) form.findViewById(R.id.etAmountMain)).setText("100000");
        // A duration past the Int range is refused on the first page, which stays open.
        ((EditText) form.findViewById(R.id.editText)).setText("1200000000000");
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && ((ListView) form.findViewById(R.id.listView_selectableList)).getChildCount() == 2);
        ((ListView) form.findViewById(R.id.listView_selectableList)).getChildAt(0).performClick();
        submit(form);
        assertNull(login.backend.lastRequest("/loan/confirmcorporateloan"));
        ((EditText) form.findViewById(R.id.editText)).setText("12");
        submit(form);

        waitFor(() -> texts(content).contains("Total repayment"));
        String confirm = login.backend.lastRequest("/loan/confirmcorporateloan").body;
        assertTrue(confirm, confirm.contains("\"LimitID\":\"LMT-002\"") && confirm.contains("\"Value\":100000.0")
                && confirm.contains("\"InstallmentCount\":12") && confirm.contains("\"PaymentPeriod\":\"1\"") && confirm.contains("\"Number\":\"10000001\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("100.000,00 TL", "12 installments", "Monthly", "500,00 TL", "112.400,00 TL")));

        // The agreement opens from its link and is accepted there, which checks the box.
        form.findViewById(R.id.form_item_checkbox_label).performClick();
        Intent agreementIntent = started(form, CorporateLoanAgreementActivity.class);
        assertTrue(login.backend.lastRequest("/loan/corporatecreditcontract").body.contains("\"TransactionId\":77001"));
        CorporateLoanAgreementActivity agreement = Robolectric.buildActivity(CorporateLoanAgreementActivity.class, agreementIntent).setup().get();
        assertEquals("Kurumsal kredi sozlesmesi", ((TextView) agreement.findViewById(R.id.agreement_title)).getText().toString());
        agreement.findViewById(R.id.accept_action).performClick();
        shadowOf(form).receiveResult(agreementIntent, Activity.RESULT_OK, shadowOf(agreement).getResultIntent());
        idle();

        // Sending the contract to an invalid address is refused before the loan is executed.
        form.findViewById(R.id.checkBox).performClick();
        ((EditText) form.findViewById(R.id.emailEditText)).setText("deniz@");
        submit(form);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a valid e-mail address.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(login.backend.lastRequest("/loan/executecorporateloan"));
        dialog.dismiss();

        form.findViewById(R.id.checkBox).performClick();
        submit(form);
        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(login.backend.lastRequest("/loan/executecorporateloan").body.contains("\"TransactionId\":77001"));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(), texts(success.findViewById(android.R.id.content))
                .containsAll(List.of("Your corporate loan has been granted.", "16.12.2026-300-4501-88001", "New transaction")));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(login.data, path + ".json").toPath()), StandardCharsets.UTF_8);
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
