package com.dorvevel.ingmobil.activity.payment.corporate.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * A customs duty payment's receipt mailed from the account's transactions (the detail's share
 * button of a customs duty collection), against the stand-in: the user's addresses, the receipt
 * sent to the one picked, the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class SendCustomsDutyReceiptTest {
    private final DashboardLogin login;

    public SendCustomsDutyReceiptTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The customs duty transaction's detail, its share button, and the address list as it opens. */
    private SendCustomsDutyReceiptActivity openSending() throws Exception {
        String transactions = new String(Files.readAllBytes(new File(login.data, "account/transactions.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/transactions", transactions.replace("Market alisverisi", "Gümrük Vergi Tahsilati"));
        Activity dashboard = login.toDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        View accounts = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts);
        waitFor(() -> texts(accounts).contains("100 - 10000001 Vadesiz-1"));
        clickText(accounts, "100 - 10000001 Vadesiz-1");
        AccountDetailActivity detail = open(dashboard, AccountDetailActivity.class);
        detail.findViewById(R.id.account_detail_transactions_layout).performClick();
        AccountTransactionActivity list = open(detail, AccountTransactionActivity.class);
        ListView rows = list.findViewById(R.id.ing_account_activity_listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.thirdButton).performClick();
        SendCustomsDutyReceiptActivity sending = Robolectric.buildActivity(SendCustomsDutyReceiptActivity.class,
                started(list, SendCustomsDutyReceiptActivity.class)).setup().get();
        ViewGroup addresses = sending.findViewById(R.id.email_list);
        waitFor(() -> addresses.getChildCount() == 3);
        return sending;
    }

    @Test
    public void theReceiptIsMailedToThePickedAddress() throws Exception {
        SendCustomsDutyReceiptActivity sending = openSending();
        List<String> shown = texts(sending.findViewById(R.id.email_list));
        assertTrue(shown.toString(), shown.containsAll(List.of("deniz.yilmaz@example.com", "deniz@example.org")));
        ViewGroup addresses = sending.findViewById(R.id.email_list);
        addresses.getChildAt(1).findViewById(R.id.checkBox).performClick();
        forward(sending);

        started(sending, SuccessActivity.class);
        String sent = login.backend.lastRequest("/receipt/revenue/email").body;
        assertTrue(sent, sent.contains("\"EmailAddress\":\"deniz@example.org\"") && sent.contains("\"TransactionNo\":880002"));
    }

    @Test
    public void aSendingTheServerRefusesShowsItsMessage() throws Exception {
        login.answer("receipt/revenue/email", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50001\","
                + "\"ResponseMessage\":\"Dekont gonderilemedi\"}}");
        SendCustomsDutyReceiptActivity sending = openSending();
        forward(sending);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dekont gonderilemedi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(sending.isFinishing());
    }

    private static void forward(Activity sending) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sending.findViewById(R.id.layout_forward).performClick();
        idle();
    }

    /** Clicks the nearest clickable view around the text shown. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
