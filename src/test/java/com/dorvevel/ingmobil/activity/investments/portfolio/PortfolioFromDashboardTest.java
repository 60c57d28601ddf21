package com.dorvevel.ingmobil.activity.investments.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.DashboardLogin;

/**
 * The investment portfolio from the dashboard's trading-accounts entry: the fund and bond tabs list what
 * the backend holds, a fund row opens its detail; a bond list error leaves the tab's empty-state message.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    private PortfolioActivity openPortfolio() throws Exception {
        Activity dashboard = login.toDashboard();
        idle();
        assertEquals("My investment portfolio", ((TextView) dashboard.findViewById(R.id.tradingAccountsTextView)).getText().toString());
        dashboard.findViewById(R.id.tradingAccountsTextView).performClick();
        return open(dashboard, PortfolioActivity.class);
    }

    @Test
    public void fundAndBondTabsListTheHoldingsAndAFundOpensItsDetail() throws Exception {
        login = new DashboardLogin();
        PortfolioActivity portfolio = openPortfolio();
        View screen = portfolio.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("Equity fund") && texts(screen).contains("TRT100727T13"));
        assertTrue(texts(screen).containsAll(Arrays.asList("Money market fund", "1.500,00", "TRT150127T11", "9.900,25")));
        assertNotNull(login.backend.lastRequest("/products/funds"));
        assertNotNull(login.backend.lastRequest("/products/bonds"));

        ListView funds = lists(screen).get(0);
        funds.performItemClick(null, 1, 0);
        View detail = open(portfolio, FundDetailActivity.class).findViewById(android.R.id.content);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("Equity fund", "800,00 TL", "400")));
    }

    @Test
    public void aBondListErrorShowsTheEmptyStateMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("products/bonds", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"5001\",\"ResponseMessage\":\"Service unavailable\"}}");
        View screen = openPortfolio().findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("Equity fund"));
        waitFor(() -> texts(screen).contains("You have no bills or bonds."));
    }

    /** The tabs' lists, in tab order. */
    private static List<ListView> lists(View view) {
        List<ListView> out = new ArrayList<>();
        if (view.getId() == R.id.list_view) out.add((ListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
