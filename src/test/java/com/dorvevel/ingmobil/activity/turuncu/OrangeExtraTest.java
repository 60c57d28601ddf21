package com.dorvevel.ingmobil.activity.turuncu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.view.View;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import support.DashboardLogin;

/**
 * The dashboard's Orange Extra entry: an active program's month (its purchases by kind) and, from
 * its total, the period's transactions, searched.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeExtraTest {
    private final DashboardLogin login;

    public OrangeExtraTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void monthAndTransactionsAreShown() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orangeExtraItem).performClick();
        OrangeExtraActivity screen = open(dashboard, OrangeExtraActivity.class);
        View content = screen.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Spend 250,00 TL more this month for the extra interest."));
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("1.100,00 TL", "150,00 TL", "1.250,00 TL")));

        screen.findViewById(R.id.current_mount_state_total_purchase).performClick();
        OrangeExtraTransactionActivity transactions = open(screen, OrangeExtraTransactionActivity.class);
        View list = transactions.findViewById(android.R.id.content);
        waitFor(() -> texts(list).contains("Market Centre"));
        assertTrue(texts(list).contains("City Water"));
        assertTrue(texts(list).contains("December 2026"));
        String sent = login.backend.lastRequest("/orangeextra/transactionlist").body;
        assertTrue(sent, sent.contains("2026-12") && sent.contains("All"));

        ((EditText) transactions.findViewById(R.id.clearText_clearableEditText)).setText("water");
        idle();
        assertTrue(texts(list).contains("City Water"));
        assertFalse(texts(list).contains("Market Centre"));
    }
}
