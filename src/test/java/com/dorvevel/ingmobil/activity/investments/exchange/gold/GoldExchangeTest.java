package com.dorvevel.ingmobil.activity.investments.exchange.gold;

import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.DashboardLogin;

/**
 * The gold exchange screen as the gold notification link opens it (the notification link handler names
 * it directly and is still held): the trade tabs, and its rates tab listing the bank's gold rate.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldExchangeTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theRatesTabListsTheGoldRate() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        GoldExchangeActivity gold = Robolectric.buildActivity(GoldExchangeActivity.class, new Intent(dashboard, GoldExchangeActivity.class)).setup().get();
        View tabs = gold.getSupportFragmentManager().findFragmentById(R.id.fx_selection_fragment).getView();
        assertTrue(texts(tabs).toString(), texts(tabs).containsAll(Arrays.asList("Buy", "Sell", "Arbitrage", "Rates")));

        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitFor(() -> tabs.findViewById(R.id.currency_rate_list_view) != null);
        ListView rates = tabs.findViewById(R.id.currency_rate_list_view);
        waitFor(() -> rates.getAdapter() != null && rates.getAdapter().getCount() == 3);
        assertTrue(login.backend.lastRequest("/application/fx/currency/rate") != null);
        List<String> row = row(rates.getAdapter().getView(2, null, rates));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Gold", "Bank buys (g)")));
    }

    /** The texts of a list row as its adapter builds it. */
    private static List<String> row(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(row(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
