package com.dorvevel.ingmobil.activity.corp_loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** The dashboard menu's corporate credits: the list, a credit's detail and its payment plan. */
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
}
