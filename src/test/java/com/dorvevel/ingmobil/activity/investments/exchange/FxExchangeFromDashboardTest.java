package com.dorvevel.ingmobil.activity.investments.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.api.service.InvestmentService;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.gold.GoldExchangeActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.github.mikephil.charting.charts.LineChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import support.DashboardLogin;
import unnamed.FxBuyPage;
import unnamed.FxRateChartFragment;
import unnamed.NetworkManager;

/**
 * The dashboard's FX entry: dollars bought from the lira account on the buy tab, through the rate
 * chart (live rate, the pair's history) and the rate freeze to the success page; a rate error; the
 * gold screen's chart at a rate over a thousand.
 */
@RunWith(RobolectricTestRunner.class)
public class FxExchangeFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void dollarsAreBoughtAtAFrozenRate() throws Exception {
        FXTraderChartActivity chart = toChart(false);
        FxRateChartFragment live = chartPage(chart, 0);
        View liveView = live.getView();
        // The button names how long the frozen rate holds (the auto-hedge duration); it shows with a rate an earlier
        // chart left (a static of the chart screen) too: wait for this chart's own rate, its pair, as well.
        waitFor(() -> texts(liveView).containsAll(Arrays.asList("Trade at this rate (30 s)", "USD/TL")));
        assertEquals("32,4567", ((TextView) liveView.findViewById(R.id.value_text_view)).getText().toString());
        assertEquals("USD/TL", ((TextView) liveView.findViewById(R.id.rate_text_view)).getText().toString());
        String asked = login.backend.lastRequest("/investment/fxtrader/currentrate").body;
        assertTrue(asked, asked.contains("\"Symbol\":\"USD\"") && asked.contains("\"Value\":100"));
        // The month's history: its eight days on the chart.
        waitFor(() -> ((LineChart) chartPage(chart, 2).getView().findViewById(R.id.chart_view)).data != null);
        assertEquals(8, ((LineChart) chartPage(chart, 2).getView().findViewById(R.id.chart_view)).data.dataSet.entries.size());

        liveView.findViewById(R.id.action_button).performClick();
        FXTraderFreezeActivity freeze = open(chart, FXTraderFreezeActivity.class);
        waitFor(() -> freeze.findViewById(R.id.fxtrader_confirm_result_layout).isShown());
        assertEquals("100,00", ((TextView) freeze.findViewById(R.id.received_amount_text)).getText().toString());
        assertEquals("USD", ((TextView) freeze.findViewById(R.id.received_amount_currency)).getText().toString());
        assertEquals("3.245,67", ((TextView) freeze.findViewById(R.id.sold_amount_text)).getText().toString());
        String frozen = login.backend.lastRequest("/investment/fxtrader/exchangeamount").body;
        assertTrue(frozen, frozen.contains("\"IsFreeze\":true") && frozen.contains("\"CostParity\":32.4567"));

        freeze.findViewById(R.id.fxtrader_confirm_positive_button).performClick();
        waitFor(() -> login.backend.lastRequest("/investment/fxtrader/execute") != null);
        assertTrue(login.backend.lastRequest("/investment/fxtrader/execute").body.contains("\"TransactionId\":4711"));
        Intent success = started(freeze, SuccessActivity.class);
        assertTrue(shadowOf(freeze).getResultIntent().getBooleanExtra("success", false));
        // The success page reloads the session's accounts from the FX list: the stand-in customer's two accounts.
        Robolectric.buildActivity(SuccessActivity.class, success).setup();
        waitFor(() -> INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined) != null);
        assertEquals(Arrays.asList("10000001", "10000002"), INGApplication.getInstance().appSession.getAccountsFor(TransactionType.Undefined)
                .stream().map(a -> a.getAccount().getNumber()).collect(Collectors.toList()));
    }

    @Test
    public void aRateErrorShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/fxtrader/currentrate", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"60001\",\"ResponseMessage\":\"Rates are closed\"}}");
        FXTraderChartActivity chart = toChart(false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Rates are closed", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("", ((TextView) chartPage(chart, 0).getView().findViewById(R.id.rate_text_view)).getText().toString());
    }

    @Test
    public void anAutoHedgedRateTappedTwiceExchangesOnce() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/fxtrader/currentrate", new String(Files.readAllBytes(Paths.get("stubs/backend/data/investment/fxtrader/currentrate.json")),
                StandardCharsets.UTF_8).replace("\"IsAutoHedged\": false", "\"IsAutoHedged\": true"));
        FXTraderChartActivity chart = toChart(false);
        View live = chartPage(chart, 0).getView();
        // An auto-hedged rate shows the info row instead of the button; a tap on it exchanges at once.
        waitFor(() -> live.findViewById(R.id.info_layout).isShown());
        live.findViewById(R.id.info_text_view).performClick();
        live.findViewById(R.id.info_text_view).performClick();
        waitFor(() -> login.backend.lastRequest("/investment/fxtrader/execute") != null);
        started(chart, SuccessActivity.class);
        assertEquals(1, login.backend.getLog().stream().filter(r -> r.path.equals("/investment/fxtrader/exchangeamount")).count());
        assertEquals(1, login.backend.getLog().stream().filter(r -> r.path.equals("/investment/fxtrader/execute")).count());
    }

    @Test
    public void goldFromTheGoldLinkIsChartedAtARateOverAThousand() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/fxtrader/currentrate", new String(Files.readAllBytes(Paths.get("stubs/backend/data/investment/fxtrader/currentrate.json")),
                StandardCharsets.UTF_8).replace("USD/TL", "XAU/TL").replace("32.4567", "2611.75"));
        View live = chartPage(toChart(true), 0).getView();
        // A rate an earlier chart left (a static of the chart screen) shows at once: wait for this chart's own pair first.
        waitFor(() -> texts(live).contains("XAU/TL"));
        waitFor(() -> "2.611,7500".equals(((TextView) live.findViewById(R.id.value_text_view)).getText().toString()));
        assertEquals("XAU/TL", ((TextView) live.findViewById(R.id.rate_text_view)).getText().toString());
    }

    /**
     * From the dashboard's entry (or the gold screen as the older push link opens it): the buy tab's
     * lira account, a dollar account picked, 100 dollars, forward.
     */
    private FXTraderChartActivity toChart(boolean gold) throws Exception {
        if (login == null) login = new DashboardLogin();
        fxAccounts();
        Activity dashboard = login.toDashboard();
        idle();
        if (!gold) assertEquals("Foreign exchange", ((TextView) dashboard.findViewById(R.id.transactionsTextView)).getText().toString());
        if (!gold) dashboard.findViewById(R.id.transactionsTextView).performClick();
        ExchangeActivity exchange = gold ? Robolectric.buildActivity(GoldExchangeActivity.class, new Intent(dashboard, GoldExchangeActivity.class)).setup().get()
                : open(dashboard, ExchangeActivity.class);
        FxBuyPage buy = (FxBuyPage) page(exchange, FxBuyPage.class);
        View form = buy.getView();
        assertTrue(texts(form).toString(), texts(form).contains("Vadesiz TL"));

        form.findViewById(R.id.fl_to_account).performClick();
        Intent pick = started(exchange, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
        ListView accounts = picker.findViewById(R.id.account_list);
        waitFor(() -> accounts.isShown() && accounts.getChildCount() == 1);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        shadowOf(exchange).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(texts(form).toString(), texts(form).contains("Vadesiz USD"));

        ((AmountView) form.findViewById(R.id.amv_amount)).getEtAmountDecimal().setText("100");
        form.findViewById(R.id.sbv_buttons).findViewById(R.id.layout_forward).performClick();
        // The chart screen asks for the hold time as it is created and its charts take it once they are in
        // the pager: over a device's network the answer comes after the first layout, here it is held till then.
        CountDownLatch laidOut = new CountDownLatch(1);
        OkHttpClient held = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                laidOut.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build();
        NetworkManager.getInstance().investmentService = new Retrofit.Builder().baseUrl(login.backend.getBaseUrl() + "/").client(held)
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(InvestmentService.class);
        FXTraderChartActivity chart = open(exchange, FXTraderChartActivity.class);
        waitFor(() -> chart.getSupportFragmentManager().getFragments().size() == 4);
        laidOut.countDown();
        return chart;
    }

    /** The stand-in's lira account made the default for buying currency, and a dollar account beside it. */
    private void fxAccounts() throws Exception {
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/account/list.json")), StandardCharsets.UTF_8));
        JSONArray list = answer.getJSONObject("ResponseBody").getJSONArray("AccountList");
        JSONObject lira = list.getJSONObject(0);
        JSONObject dollar = new JSONObject(lira.toString());
        lira.getJSONObject("Account").put("Type", "MT");
        lira.put("DefaultTransactionList", new JSONArray().put("FxTraderBuy"));
        JSONObject usd = new JSONObject("{\"Code\":840,\"Name\":\"US Dollar\",\"Symbol\":\"USD\",\"SwiftSymbol\":\"USD\"}");
        dollar.getJSONObject("Account").put("Type", "MY").put("Number", "10000009").put("Currency", usd);
        dollar.put("Alias", "Vadesiz USD").put("AvailableTransactionList", new JSONArray().put("FxTraderBuy"));
        dollar.getJSONObject("AvailableBalance").put("Currency", usd);
        answer.getJSONObject("ResponseBody").put("AccountList", new JSONArray().put(lira).put(dollar));
        login.answer("account/list", answer.toString());
    }

    private static Fragment page(FragmentActivity exchange, Class<?> type) throws Exception {
        Fragment tabs = exchange.getSupportFragmentManager().findFragmentById(R.id.fx_selection_fragment);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static FxRateChartFragment chartPage(FXTraderChartActivity chart, int index) {
        return (FxRateChartFragment) chart.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FxRateChartFragment).skip(index).findFirst().get();
    }
}
