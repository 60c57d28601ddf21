package com.dorvevel.ingmobil.activity.accounts.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.notification.XTURLHandler;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.response.account.GetSecuritiesAccountTransactionsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SecuritiesTransactionsCallback;
import unnamed.SecuritiesTransactionsService;

/**
 * An account's transactions as its detail opens them after the remembered login: the list, the
 * filter, a transaction's detail and its receipt shared; a failing list; a transaction the
 * chatbot's link points to, or a receipt no transaction has; a link to an IBAN no account has.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionActivityTest {
    private final DashboardLogin login;

    public AccountTransactionActivityTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void transactionsAreListedFilteredAndAReceiptIsShared() throws Exception {
        AccountTransactionActivity transactions = openTransactions();
        ListView list = transactions.findViewById(R.id.ing_account_activity_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("Maas odemesi - Aralik"));
        assertTrue(rows.contains("-245,50 TL"));
        assertTrue(login.backend.lastRequest("/account/transactions").body.contains("\"Number\":\"10000001\""));

        ((EditText) transactions.findViewById(R.id.ing_account_detail_transaction_filter_edittext)).setText("market");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        List<String> shown = rows(detail.findViewById(R.id.lvOptions));
        assertTrue(shown.toString(), shown.contains("Market alisverisi-POS"));
        assertTrue(shown.contains("14.12.2026"));

        detail.findViewById(R.id.thirdButton).performClick();
        Intent share = shadowOf(transactions).getNextStartedActivity();
        ViewShareReceiptActivity receipt = Robolectric.buildActivity(ViewShareReceiptActivity.class, share).setup().get();
        waitFor(() -> shadowOf((WebView) receipt.findViewById(R.id.receipt_share_web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) receipt.findViewById(R.id.receipt_share_web_view)).getLastLoadDataWithBaseURL().data.contains("-245,50 TL"));
        assertTrue(login.backend.lastRequest("/receipt/html").body.contains("880002"));
    }

    @Test
    public void transactionsErrorShowsTheServersMessage() throws Exception {
        login.answer("account/transactions", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30002\","
                + "\"ResponseMessage\":\"Hesap hareketleri alinamadi\"}}");
        AccountTransactionActivity transactions = openTransactions();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hesap hareketleri alinamadi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(transactions.findViewById(R.id.ing_account_activity_listview_empty_view).isShown());
    }

    @Test
    public void chatbotLinkShowsTheTransaction() throws Exception {
        login.toDashboard();
        // The chatbot's transaction link (IBAN and receipt) goes through the app's deep link handler.
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ingmobile://accounttransactiondetail?IBAN=TR000000000000000010000001&RECEIPT=14.12.2026-100-7-880002-1"))).setup().get();
        open(link, ChatBotTransactionDetailActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions) != null);
        List<String> shown = rows(ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions));
        assertTrue(shown.toString(), shown.contains("Market alisverisi-POS"));
        assertTrue(shown.contains("-245,50 TL"));
        assertTrue(login.backend.lastRequest("/account/transactions").body.contains("\"Number\":\"10000001\""));
    }

    @Test
    public void chatbotLinkToAReceiptNoTransactionHasShowsTheDetailDialog() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ingmobile://accounttransactiondetail?IBAN=TR000000000000000010000001&RECEIPT=14.12.2026-100-7-999999-1"))).setup().get();
        open(link, ChatBotTransactionDetailActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linkToAnIbanOfNoAccountClosesTheScreen() throws Exception {
        login.toDashboard();
        XTURLHandler link = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ingmobile://accounttransactions?IBAN=TR000000000000000099999999"))).setup().get();
        AccountTransactionActivity transactions = open(link, AccountTransactionActivity.class);
        waitFor(transactions::isFinishing);
    }

    @Test
    public void securitiesTransactionsEndTheRequestBeforeTheyAreShown() throws Exception {
        login.toDashboard();
        List<String> heard = new ArrayList<>();
        new SecuritiesTransactionsService().getSecuritiesTransactions(new DateRange(), new SecuritiesTransactionsCallback() {
            public void onSecuritiesTransactionsLoaded(GetSecuritiesAccountTransactionsResponse response) { heard.add("loaded"); }
            public void onBeforeRequest() { heard.add("before"); }
            public void onAfterRequest() { heard.add("after"); }
            public void onResponseError(Object error) { heard.add("error"); }
        });
        waitFor(() -> heard.contains("loaded") || heard.contains("error"));
        assertEquals(List.of("before", "after", "loaded"), heard);
    }

    /** The dashboard's accounts section, the first account's detail, then its transactions. */
    private AccountTransactionActivity openTransactions() throws Exception {
        Activity dashboard = login.toDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        View accounts = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts);
        waitFor(() -> texts(accounts).contains("100 - 10000001 Vadesiz-1"));
        clickText(accounts, "100 - 10000001 Vadesiz-1");
        AccountDetailActivity detail = open(dashboard, AccountDetailActivity.class);
        detail.findViewById(R.id.account_detail_transactions_layout).performClick();
        AccountTransactionActivity transactions = open(detail, AccountTransactionActivity.class);
        idle();
        return transactions;
    }

    /** The texts of a list's rows, all of them, as the list draws each row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the nearest clickable view around the text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
