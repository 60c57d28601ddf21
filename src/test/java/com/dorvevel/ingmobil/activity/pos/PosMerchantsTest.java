package com.dorvevel.ingmobil.activity.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import support.DashboardLogin;

/**
 * The POS merchants as the dashboard's products tab opens them: the list from the stand-in, a
 * search, a merchant's detail and its transactions with a transaction's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PosMerchantsTest {
    private final DashboardLogin login;

    public PosMerchantsTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private PosListActivity openList() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        dashboard.findViewById(R.id.fragment_smart_dashboard_products).findViewById(R.id.pos_button).performClick();
        return open(dashboard, PosListActivity.class);
    }

    @Test
    public void merchantsDetailAndTransactions() throws Exception {
        PosListActivity list = openList();
        RecyclerView merchants = list.findViewById(R.id.recyclerView_merchantList);
        waitFor(() -> merchants.getAdapter() != null && merchants.getChildCount() == 2);
        assertTrue(texts(merchants).containsAll(java.util.Arrays.asList("Yilmaz Kirtasiye", "600100", "Deniz Cafe", "600200")));

        ((TextView) list.findViewById(R.id.edittext_searchBox)).setText("deniz");
        waitFor(() -> merchants.getAdapter().getItemCount() == 1);
        ((TextView) list.findViewById(R.id.edittext_searchBox)).setText("");
        waitFor(() -> merchants.getAdapter().getItemCount() == 2);
        idle();

        merchants.getChildAt(0).performClick();
        merchants.getChildAt(0).findViewById(R.id.pos_merchant_row_detail).performClick();
        PosDetailActivity detail = open(list, PosDetailActivity.class);
        assertEquals("Yilmaz Kirtasiye", ((TextView) detail.findViewById(R.id.textView_posDetail_merchantName)).getText().toString());
        ListView rows = detail.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 7);
        assertEquals("MerchantId=600100", login.backend.lastRequest("/pos/merchantdetail").query);

        detail.findViewById(R.id.buttonview_posDetail_transactions).performClick();
        PosTransactionListActivity transactions = open(detail, PosTransactionListActivity.class);
        ListView reports = transactions.findViewById(R.id.pos_transaction_list_listview);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2);
        assertTrue(login.backend.lastRequest("/pos/merchantreport").body.contains("\"MerchantId\":\"600100\""));
        assertEquals("Terminal: T0002", ((TextView) reports.getAdapter().getView(1, null, reports).findViewById(R.id.pos_transaction_row_terminal)).getText().toString());
        reports.performItemClick(reports.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Transaction Detail", ((TextView) dialog.findViewById(R.id.optionTitle)).getText().toString());
        assertEquals(17, ((ListView) dialog.findViewById(R.id.lvOptions)).getAdapter().getCount() - 1);
    }

    @Test
    public void merchantsErrorShowsTheServersMessage() throws Exception {
        login.answer("pos/merchants", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"POS bilgileri su anda alinamiyor\"}}");
        PosListActivity list = openList();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("POS bilgileri su anda alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(((RecyclerView) list.findViewById(R.id.recyclerView_merchantList)).getChildCount() > 0);
    }
}
