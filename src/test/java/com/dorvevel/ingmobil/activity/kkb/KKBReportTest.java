package com.dorvevel.ingmobil.activity.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;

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

/** The credit risk report from the dashboard menu: account and address, confirm, the result. */
@RunWith(RobolectricTestRunner.class)
public class KKBReportTest {
    private final DashboardLogin login;

    public KKBReportTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void reportIsBoughtWithThePickedAccount() throws Exception {
        KKBReportActivity report = openWithPickedAccount();
        View content = report.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("deniz.yilmaz@example.com", "deniz@example.org", "Review the report")));
        report.findViewById(R.id.buttons_payment_summary_footer).findViewById(R.id.layout_forward).performClick();

        waitFor(() -> ((ViewPager) report.findViewById(R.id.viewpager)).getCurrentItem() == 1);
        String confirm = login.backend.lastRequest("/user/kkbreport/confirm").body;
        assertTrue(confirm, confirm.contains("\"EmailAddress\":\"deniz.yilmaz@example.com\"") && confirm.contains("\"Number\":\"10000002\""));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Account to pay from", "100-10000001-1", "Report fee", "30")));

        report.findViewById(R.id.mntv_payment_summaryButtons).findViewById(R.id.layout_forward).performClick();
        GeneralSuccessPageActivity success = open(report, GeneralSuccessPageActivity.class);
        assertTrue(login.backend.lastRequest("/user/kkbreport/execute").body.contains("\"TransactionId\":66001"));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your credit risk report will be sent to your e-mail address."));
    }

    @Test
    public void confirmErrorShowsTheServersMessageAndStays() throws Exception {
        login.answer("user/kkbreport/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"60001\","
                + "\"ResponseMessage\":\"Rapor su anda alinamiyor\"}}");
        KKBReportActivity report = openWithPickedAccount();
        report.findViewById(R.id.buttons_payment_summary_footer).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rapor su anda alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ViewPager) report.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Dashboard menu, the report screen, the addresses loaded, the second account picked in the account picker. */
    private KKBReportActivity openWithPickedAccount() throws Exception {
        // Both of the user's accounts may pay for the report.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replace("\"AvailableTransactionList\": []", "\"AvailableTransactionList\": [\"DetailCreditRiskReport\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.kkbTextView).performClick();
        KKBReportActivity report = open(dashboard, KKBReportActivity.class);
        waitFor(() -> ((ViewGroup) report.findViewById(R.id.email_list)).getChildCount() == 3);

        report.findViewById(R.id.row_select_account).performClick();
        Intent pick = started(report, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.account_list);
        waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        DashboardLogin.idle();
        assertTrue(report.findViewById(R.id.buttons_payment_summary_footer).findViewById(R.id.layout_forward).isEnabled());
        return report;
    }
}
