package com.dorvevel.ingmobil.activity.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import support.DashboardLogin;

/**
 * An account's detail as the dashboard's accounts section opens it after the remembered login:
 * the account's header and balance rows, and its IBAN copied from the share dialog; an Orange
 * account's rate and earnings rows come from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    private final DashboardLogin login;

    public AccountDetailActivityTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void detailShowsTheAccountAndSharesItsIban() throws Exception {
        AccountDetailActivity detail = openDetail("100 - 10000001 MT-1");
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("TR00 0000 0000 0000 0010 0000 01"));
        assertTrue(shown.contains("Merkez"));
        assertTrue(shown.contains("Balance"));

        detail.findViewById(R.id.account_detail_info_button).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        clickText(share.getWindow().getDecorView(), "Copy IBAN");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TR000000000000000010000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orangeAccountShowsRateAndEarningsFromTheServer() throws Exception {
        AccountDetailActivity detail = openDetail("100 - 10000002 MT-2");
        waitFor(() -> texts(detail.findViewById(R.id.account_detail_list_view)).contains("Last month's earnings"));
        List<String> rows = texts(detail.findViewById(R.id.account_detail_list_view));
        assertTrue(rows.toString(), rows.contains("Interest rate"));
        assertTrue(rows.toString(), rows.contains("312,40 TL"));
        assertTrue(login.backend.lastRequest("/account/orange/detail").body.contains("10000002"));
    }

    /** The dashboard's accounts section, then the row of the given account. */
    private AccountDetailActivity openDetail(String account) throws Exception {
        // The stand-in's accounts as demand (MT) accounts, so the detail lists their rows.
        String accounts = new String(Files.readAllBytes(new File(login.data, "products/accounts.json").toPath()), StandardCharsets.UTF_8);
        login.answer("products/accounts", accounts.replace("\"Vadesiz\"", "\"MT\"").replace("\"Turuncu\"", "\"MT\""));
        Activity dashboard = login.toDashboard();
        ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).setCurrentItem(1, false);
        ListView list = dashboard.findViewById(R.id.fragment_smart_dashboard_accounts).findViewById(R.id.account_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The row of the account, as the list draws it when scrolled to it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (holds(row, account)) {
                row.performClick();
            }
        }
        AccountDetailActivity detail = open(dashboard, AccountDetailActivity.class);
        idle();
        return detail;
    }

    /** Whether the view or one inside it shows the text. */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
