package com.dorvevel.ingmobil.activity.receipt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/** The e-mail screen as an account's transactions open it to send their list to a saved address. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    private final DashboardLogin login;

    public ReceiptTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** The dashboard's first account, its transactions loaded, then their e-mail button. */
    private ReceiptActivity mailTransactions() throws Exception {
        Activity dashboard = login.toDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        View accounts = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts);
        waitFor(() -> texts(accounts).contains("100 - 10000001 Vadesiz-1"));
        click(accounts, "100 - 10000001 Vadesiz-1");
        AccountDetailActivity detail = open(dashboard, AccountDetailActivity.class);
        detail.findViewById(R.id.account_detail_transactions_layout).performClick();
        AccountTransactionActivity transactions = open(detail, AccountTransactionActivity.class);
        ListView list = transactions.findViewById(R.id.ing_account_activity_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        transactions.findViewById(R.id.ing_account_detail_transaction_send_email_iv).performClick();
        return open(transactions, ReceiptActivity.class);
    }

    @Test
    public void theTransactionListIsMailedToThePickedAddress() throws Exception {
        ReceiptActivity receipt = mailTransactions();
        ListView addresses = receipt.findViewById(R.id.email_list);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        List<String> shown = texts(addresses);
        assertTrue(shown.toString(), shown.containsAll(List.of("deniz.yilmaz@example.com", "deniz@example.org")));
        addresses.setItemChecked(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receipt.findViewById(R.id.layout_forward).performClick();

        GeneralSuccessPageActivity success = open(receipt, GeneralSuccessPageActivity.class);
        assertTrue(receipt.isFinishing());
        waitFor(() -> login.backend.lastRequest("/account/transactions/email") != null);
        String sent = login.backend.lastRequest("/account/transactions/email").body;
        assertTrue(sent, sent.contains("\"EmailAddress\":\"deniz@example.org\"") && sent.contains("\"RecordCount\":2")
                && sent.contains("\"Number\":\"10000001\""));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your account transactions have been sent to your e-mail address."));
    }

    @Test
    public void withoutASavedAddressNothingCanBeSent() throws Exception {
        login.answer("user/email", "{\"ResponseBody\":{\"EmailList\":[]}}");
        ReceiptActivity receipt = mailTransactions();
        waitFor(() -> login.backend.lastRequest("/user/email") != null);
        idle();
        assertFalse(receipt.findViewById(R.id.layout_forward).isEnabled());
        assertNull(login.backend.lastRequest("/account/transactions/email"));
    }

    /** Clicks the nearest clickable view around the text shown. */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                click(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
