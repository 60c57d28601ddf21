package com.dorvevel.ingmobil.activity.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.waitFor;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;

/**
 * The spending forecast from the dashboard menu: the card's statement periods, the current one chosen
 * with its amounts and spending figures, the next period picked on the chart; a user without a card.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {
    private final DashboardLogin login;

    public ForecastTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theCurrentAndTheNextPeriodsForecast() throws Exception {
        ForecastActivity forecast = openForecast();
        waitFor(() -> forecast.findViewById(R.id.llContent).isShown());
        assertEquals("StatementNo=0", login.backend.lastRequest("/card/forecast/statement/detail").query);
        assertEquals("November 2026", text(forecast, R.id.tvName));
        assertEquals("10.000", text(forecast, R.id.tvTotalLimit));
        assertEquals("1.200", text(forecast, R.id.tvEkstreAmount));
        assertEquals("1.500", text(forecast, R.id.tvForecastAmount));
        assertEquals("Your forecast of 1.500 is greater than the statement amount.", text(forecast, R.id.tvDetailMessage));
        assertEquals("Spent so far", text(forecast, R.id.tvEkstreAmountText));
        assertEquals("3.100,00 TL", text(forecast, R.id.tvMaxSpendingAmount));
        assertEquals("450,00 TL", text(forecast, R.id.tvSumOfNextPeriodInstallment));
        assertFalse(forecast.findViewById(R.id.llNextPeriodForecastAmount).isShown());
        // The spending map opens on the chosen period's card spending.
        forecast.findViewById(R.id.llActionButton).performClick();
        assertEquals(0, DashboardLogin.started(forecast, ExpenditureMapActivity.class).getIntExtra("forecastSelectedPeriodStatementNo", -9));

        // The chart has a block for each of the four periods; the last is the next period.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) forecast.findViewById(R.id.forecastChart)).getChildAt(0);
        assertEquals(4, blocks.getChildCount());
        blocks.getChildAt(3).performClick();
        waitFor(() -> "StatementNo=-1".equals(login.backend.lastRequest("/card/forecast/statement/detail").query));
        waitFor(() -> forecast.findViewById(R.id.llNextPeriodForecastAmount).isShown());
        assertEquals("December 2026", text(forecast, R.id.tvName));
        assertEquals("1.800,00 TL", text(forecast, R.id.tvNextPeriodForecastAmount));
        assertFalse(forecast.findViewById(R.id.llMaxSpendingAmount).isShown());
    }

    @Test
    public void aUserWithoutACardIsOfferedOne() throws Exception {
        login.answer("card/forecast/statement/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34230\",\"ResponseMessage\":\"No credit card\"}}");
        ForecastActivity forecast = openForecast();
        waitFor(() -> forecast.findViewById(R.id.rlNoCardContainer).isShown());
        assertEquals("You have no credit card yet. Apply for one to see your spending forecast.", text(forecast, R.id.tvNoCardMessage));
        assertTrue(forecast.findViewById(R.id.ibvApply).isShown());
        assertFalse(forecast.findViewById(R.id.llContent).isShown());
    }

    /** The dashboard menu's forecast entry. */
    private ForecastActivity openForecast() throws Exception {
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.forecastTextView).performClick();
        ForecastActivity forecast = open(dashboard, ForecastActivity.class);
        waitFor(() -> login.backend.lastRequest("/card/forecast/statement/list") != null);
        idle();
        return forecast;
    }

    private static String text(ForecastActivity forecast, int id) {
        return ((TextView) forecast.findViewById(id)).getText().toString();
    }
}
