package com.dorvevel.ingmobil.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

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

    /** The e-mail screen with the saved addresses shown, each with its check box, then the new-address field. */
    private static ViewGroup addresses(ReceiptActivity receipt) throws Exception {
        ViewGroup addresses = receipt.findViewById(R.id.email_list);
        waitFor(() -> addresses.getChildCount() == 3);
        return addresses;
    }

    private static CheckBox checkBox(ViewGroup addresses, int row) {
        return addresses.getChildAt(row).findViewById(R.id.checkBox);
    }

    /** The mails sent, in the order the stand-in got them. */
    private List<String> sent() {
        return login.backend.getLog().stream().filter(r -> r.path.equals("/account/transactions/email")).map(r -> r.body).collect(Collectors.toList());
    }

    @Test
    public void theTransactionListIsMailedToBothPickedAddresses() throws Exception {
        ReceiptActivity receipt = mailTransactions();
        ViewGroup addresses = addresses(receipt);
        List<String> shown = texts(addresses);
        assertTrue(shown.toString(), shown.containsAll(List.of("deniz.yilmaz@example.com", "deniz@example.org")));
        assertTrue(checkBox(addresses, 0).isChecked());
        checkBox(addresses, 1).performClick();
        idle();
        receipt.findViewById(R.id.layout_forward).performClick();

        GeneralSuccessPageActivity success = open(receipt, GeneralSuccessPageActivity.class);
        assertTrue(receipt.isFinishing());
        waitFor(() -> sent().size() == 2);
        // One request per address; the two go out side by side, in either order.
        String first = sent().stream().filter(body -> body.contains("\"EmailAddress\":\"deniz.yilmaz@example.com\"")).findFirst().orElse("");
        assertTrue(sent().toString(), first.contains("\"RecordCount\":2") && first.contains("\"Number\":\"10000001\"")
                && sent().stream().anyMatch(body -> body.contains("\"EmailAddress\":\"deniz@example.org\"")));
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(),
                texts(success.findViewById(android.R.id.content)).contains("Your account transactions have been sent to your e-mail address."));
    }

    /** A typed address takes the place of the picked ones; while it is not valid, nothing can be sent. */
    @Test
    public void aTypedAddressIsMailedAlone() throws Exception {
        ReceiptActivity receipt = mailTransactions();
        ViewGroup addresses = addresses(receipt);
        EditText field = addresses.getChildAt(2).findViewById(R.id.emailEditText);
        field.requestFocus();
        field.setText("yeni@example");
        idle();
        assertFalse(checkBox(addresses, 0).isChecked());
        assertFalse(receipt.findViewById(R.id.layout_forward).isEnabled());

        field.setText("yeni@example.net");
        idle();
        receipt.findViewById(R.id.layout_forward).performClick();
        open(receipt, GeneralSuccessPageActivity.class);
        waitFor(() -> sent().size() == 1);
        assertTrue(sent().get(0), sent().get(0).contains("\"EmailAddress\":\"yeni@example.net\""));
    }

    /** A saved address swiped aside and deleted: the user's list without it goes to the stand-in. */
    @Test
    public void aSwipedAddressIsDeleted() throws Exception {
        ReceiptActivity receipt = mailTransactions();
        ViewGroup addresses = addresses(receipt);
        ((SwipeLayout) addresses.getChildAt(1).findViewById(R.id.swipe_layout)).open(false);
        assertFalse(checkBox(addresses, 0).isChecked());
        addresses.getChildAt(1).findViewById(R.id.emailTextContainer).performClick();

        waitFor(() -> login.backend.lastRequest("/user/email/update") != null);
        assertEquals("{\"EmailList\":[{\"Email\":\"deniz.yilmaz@example.com\",\"ReferenceNo\":31}]}", login.backend.lastRequest("/user/email/update").body);
        assertEquals(2, addresses.getChildCount());
        assertFalse(texts(addresses).toString(), texts(addresses).contains("deniz@example.org"));
    }

    @Test
    public void withoutASavedAddressNothingCanBeSent() throws Exception {
        login.answer("user/email", "{\"ResponseBody\":{\"EmailList\":[]}}");
        ReceiptActivity receipt = mailTransactions();
        // The empty list's answer leaves the new-address row alone.
        waitFor(() -> ((ViewGroup) receipt.findViewById(R.id.email_list)).getChildCount() == 1);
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
