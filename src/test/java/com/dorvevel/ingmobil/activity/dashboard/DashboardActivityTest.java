package com.dorvevel.ingmobil.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard as the remembered login opens it: PIN, the stand-in's login and BDDK contract
 * (accepted), then the dashboard with the user's name and the smart dashboard's sections.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private final DashboardLogin login;

    public DashboardActivityTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void dashboardAfterLoginShowsNameAccountsAndProducts() throws Exception {
        Activity dashboard = login.toDashboard();
        assertEquals("Deniz Yilmaz", ((TextView) dashboard.findViewById(R.id.text_home_name)).getText().toString());
        // A retail user has no approvals: their entries stand in a corporate-only row, which is hidden.
        for (int entry : new int[]{R.id.approvalsTextView, R.id.approvalSummaryTextView, R.id.approvalGroupsTextView}) {
            assertFalse(dashboard.findViewById(entry).isShown());
        }

        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        View accounts = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts);
        waitFor(() -> texts(accounts).contains("100 - 10000001 Vadesiz-1"));
        assertTrue(texts(accounts).contains("52.500,75"));
        assertEquals("standin-session-2", login.backend.lastRequest("/products/accounts").headers.get("SessionToken"));

        dashboard.findViewById(R.id.txtProductsTab).performClick();
        View products = dashboard.findViewById(R.id.fragment_smart_dashboard_products);
        waitFor(() -> texts(products).contains("Loan KR-2024-0001") && texts(products).contains("4000 0012 3456 7899") && texts(products).contains("Money market fund") && texts(products).contains("Bireysel emeklilik"));
        List<String> shown = texts(products);
        assertTrue(shown.contains("4000 0012 3456 7899"));
        assertTrue(shown.contains("Money market fund"));
        assertTrue(shown.contains("Bireysel emeklilik"));
    }

    @Test
    public void accountsErrorShowsTheServersMessageAndRetry() throws Exception {
        login.answer("products/accounts", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Hesap bilgileri su anda alinamiyor\"}}");
        Activity dashboard = login.toDashboard();

        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        waitFor(() -> dashboard.findViewById(R.id.retryLayout).isShown());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Hesap bilgileri su anda alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theTutorialsFirstTipClosesWithItsCloseButton() throws Exception {
        Activity dashboard = login.toDashboard();
        waitFor(() -> dashboard.findViewById(R.id.iv15) != null && dashboard.findViewById(R.id.iv15).isShown());
        View close = dashboard.findViewById(R.id.iv15);
        // Tapped as a user taps it: a disabled button would not take the tap.
        shadowOf(close).checkedPerformClick();
        waitFor(() -> dashboard.findViewById(R.id.iv15) == null);
        assertTrue(dashboard.getSharedPreferences("wt_pref", Context.MODE_PRIVATE).getBoolean("dashboard", false));
    }
}
