package com.dorvevel.ingmobil.activity.investments.currencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard's rates entries: the currency and gold rates, and the deposit rates picked by channel,
 * currency and term; a rates error shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theCurrencyAndGoldRatesAreListed() throws Exception {
        login = new DashboardLogin();
        ListView list = openRates().findViewById(R.id.currency_rate_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        List<String> dollar = row(list.getAdapter().getView(0, null, list));
        List<String> gold = row(list.getAdapter().getView(2, null, list));
        assertTrue(dollar.toString(), dollar.containsAll(Arrays.asList("$", "US Dollar", "Bank buys")));
        assertTrue(gold.toString(), gold.containsAll(Arrays.asList("Gold", "Bank buys (g)")));
        assertTrue(login.backend.lastRequest("/application/fx/currency/rate") != null);
    }

    @Test
    public void aRatesErrorShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("application/fx/currency/rate", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"50001\",\"ResponseMessage\":\"Rates are not available\"}}");
        ListView list = openRates().findViewById(R.id.currency_rate_list_view);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Rates are not available", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void theDepositRatesArePickedByChannelCurrencyAndTerm() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.depositRatesTextView).performClick();
        Activity rates = open(dashboard, BankDepositRatesActivity.class);
        waitFor(() -> login.backend.lastRequest("/investment/deposit/channels") != null);
        pick(rates, R.id.channel_button, 1);
        waitFor(() -> login.backend.lastRequest("/investment/deposit/currencies") != null);
        assertTrue(login.backend.lastRequest("/investment/deposit/currencies").body.contains("\"Key\":\"Internet\""));
        pick(rates, R.id.currency_button, 1);
        waitFor(() -> login.backend.lastRequest("/investment/deposit/rates") != null);
        String sent = login.backend.lastRequest("/investment/deposit/rates").body;
        assertTrue(sent, sent.contains("\"DepositChannel\":\"Internet\"") && sent.contains("\"Symbol\":\"USD\""));
        ListView list = rates.findViewById(R.id.deposit_rate_list);
        // The first term is chosen at once: its two amount ranges.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("32 days", ((TextView) rates.findViewById(R.id.rate_type_text)).getText().toString());
        assertEquals(Arrays.asList("50.000 - 250.000", "% 47,25"), row(list.getAdapter().getView(1, null, list)));
        pick(rates, R.id.rate_type_button, 1);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("1.000 - 50.000", "% 42,00"), row(list.getAdapter().getView(0, null, list)));
    }

    private Activity openRates() throws Exception {
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.currencyRatesTextView).performClick();
        return open(dashboard, CurrencyRateListActivity.class);
    }

    /** The texts of a list row as its adapter builds it. */
    private static List<String> row(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(row(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Opens the picker behind the button and taps its row. */
    private static void pick(Activity screen, int button, int row) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(button).performClick();
        idle();
        waitFor(() -> screen.findViewById(R.id.listView_selectableList) != null);
        ListView items = screen.findViewById(R.id.listView_selectableList);
        items.getAdapter().getView(row, null, items).performClick();
        idle();
    }
}
