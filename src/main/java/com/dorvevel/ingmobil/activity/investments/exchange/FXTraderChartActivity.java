/*
 * Shows live and historical FX rate charts in four tabs for one pending exchange, built from the
 * accounts, currency, amount and transaction type passed in a nested "bundle" extra. A presenter
 * fetches the auto-hedge duration at creation and each history chart's rates when its fragment
 * attaches. It also fetches the current rate in a loop that runs only while the screen is resumed.
 * Each current-rate response sets a rate direction against the previous parity, pushes the rate to
 * all four fragments, stores the pricing fields in public statics and schedules the next fetch. A
 * success result from a launched screen is passed back to the caller, and this screen then closes.
 */
package com.dorvevel.ingmobil.activity.investments.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.FxChartType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.GetFxTraderCurrentRateRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderMonthlyRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderSixMonthsRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderWeeklyRateListRequest;
import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import android.support.v7.app.ActionBar;
import unnamed.FxTraderRateListener;
import unnamed.TabPagerAdapter;
import unnamed.PageEntry;
import unnamed.FxRateChartFragment;
import unnamed.FxTraderRatePresenter;
import android.support.v4.app.Fragment;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class FXTraderChartActivity extends BaseActivity implements FxTraderRateListener, FxRateChartFragment.OnRequestStateListener {

    /**
     * Pricing fields from the latest current-rate response. They are static, so other classes can
     * read them without a reference to this activity, and they keep their last values after the
     * activity is gone.
     */
    public static double referenceParity;
    public static double buyingCostRate;
    public static double buyingReferenceRate;
    public static double sellingReferenceRate;
    public static double customerCategory;
    public static double limitCategory;
    private FxRateChartFragment liveChartFragment;
    private FxRateChartFragment weeklyChartFragment;
    private FxRateChartFragment monthlyChartFragment;
    private FxRateChartFragment sixMonthsChartFragment;
    /**
     * Created while the activity is constructed on the main thread, so refreshRunnable runs on the
     * main thread.
     */
    private Handler handler3 = new Handler();
    private FxTraderRatePresenter presenter;
    private int autoHedgeDuration;
    /**
     * Delay between current-rate fetches. It starts at 5000 ms and is replaced by the server's
     * refresh period; because it is static, the new value carries over to later instances.
     */
    private static int refreshIntervalMs = 5000;
    private Currency currency;
    private TransactionType transactionType;
    private Account fromAccount;
    private Account toAccount;
    private Amount amount;
    /**
     * True between onResume and onPause. A rate response that arrives outside that window does not
     * schedule another fetch.
     */
    private boolean resumed;
    private static double previousRate;
    private String omnitureKey;
    /**
     * Four-decimal parity of the last current-rate response, used to choose the rate direction.
     * Zero means no rate yet. Because it is static, the first rate on a later visit is compared
     * with the previous visit's last rate.
     */
    private static double lastCostParity;

    @Override
    public int getContentView() {
        return R.layout.activity_fx_trader_chart;
    }

    @Override
    public boolean shouldPauseClientTimer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every input comes from a Bundle nested under the "bundle" key, not from top-level
        // extras. omnitureKey is read before super.onCreate so it is already set if initViews,
        // which reads it, runs during that call.
        final Bundle bundle = getIntent().getBundleExtra("bundle");
        omnitureKey = bundle.getString("FX_OMNITURE_KEY");

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(isCorpUser() ? R.string.fx_title_corp : R.string.fx_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fromAccount = (Account) bundle.getSerializable("fromAccount");
        toAccount = (Account) bundle.getSerializable("toAccount");
        currency = (Currency) bundle.getSerializable("currency");
        // A missing amount becomes 0.0. This Amount is shared by the current-rate request and
        // every history request.
        final double amountValue = bundle.getDouble("amount", 0.0);
        transactionType = (TransactionType) bundle.getSerializable("fxTransactionType");
        amount = new Amount(currency, amountValue);

        // Built once and reused by every refresh, so all current-rate fetches quote the same
        // accounts and amount.
        currentRateRequest = new GetFxTraderCurrentRateRequest();
        currentRateRequest.setFromAccount(fromAccount);
        currentRateRequest.setToAccount(toAccount);
        currentRateRequest.setAmount(amount);

        // The fragments exist only after initViews has run. The transaction type is copied only
        // when all four are present.
        if(liveChartFragment != null && weeklyChartFragment != null && monthlyChartFragment != null && sixMonthsChartFragment != null) {
            liveChartFragment.transactionType = transactionType;
            weeklyChartFragment.transactionType = transactionType;
            monthlyChartFragment.transactionType = transactionType;
            sixMonthsChartFragment.transactionType = transactionType;
        }


        presenter = new FxTraderRatePresenter(this);
        // The answer arrives in onFxAutoHedgeDuration, which gives the same duration to all four
        // charts as their timeout period.
        presenter.fetchAutoHedgeDuration();
    }

    @Override
    public void initViews() {
        // Tab order is fixed: live, week, month, six months. Each fragment's chartType later
        // decides, in onAttachFragment, which history request it triggers.
        final PageEntry[] fragments = new PageEntry[4];

        liveChartFragment = FxRateChartFragment.newInstance();
        liveChartFragment.chartType = FxChartType.LIVE;
        liveChartFragment.chartTag = "CurrentChart";
        liveChartFragment.setOmnitureKey(omnitureKey);
        fragments[0] = new PageEntry(liveChartFragment, getResources().getString(R.string.fx_chart_live));
        weeklyChartFragment = FxRateChartFragment.newInstance();
        weeklyChartFragment.chartType = FxChartType.WEEK;
        weeklyChartFragment.chartTag = "WeeklyChart";
        weeklyChartFragment.setOmnitureKey(omnitureKey);
        fragments[1] = new PageEntry(weeklyChartFragment, getResources().getString(R.string.fx_chart_week));
        monthlyChartFragment = FxRateChartFragment.newInstance();
        monthlyChartFragment.chartType = FxChartType.MONTH;
        monthlyChartFragment.chartTag = "MonthlyChart";
        monthlyChartFragment.setOmnitureKey(omnitureKey);
        fragments[2] = new PageEntry(monthlyChartFragment, getResources().getString(R.string.fx_chart_month));
        sixMonthsChartFragment = FxRateChartFragment.newInstance();
        sixMonthsChartFragment.chartType = FxChartType.SIX_MONTH;
        sixMonthsChartFragment.chartTag = "SixMonthlyChart";
        sixMonthsChartFragment.setOmnitureKey(omnitureKey);
        fragments[3] = new PageEntry(sixMonthsChartFragment, getResources().getString(R.string.fx_chart_six_months));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.chartTabs);
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) findViewById(R.id.chartViewPager);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of three keeps every page created, so all four fragments stay
        // alive to receive rate updates whichever tab is shown.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Attaching a chart fragment starts its history fetch. LIVE has no case because the
        // current-rate loop feeds it, and fragments whose chartType is null are skipped.
        if (fragment instanceof FxRateChartFragment) {
            FxRateChartFragment chartFragment = (FxRateChartFragment) fragment;
            if (chartFragment.chartType != null) {
                switch (chartFragment.chartType) {
                    case WEEK:
                        updateWeeklyChart();
                        break;
                    case MONTH:
                        updateMonthlyChart();
                        break;
                    case SIX_MONTH:
                        updateSixMonthlyChart();
                        break;
                }
            }
        }
    }

    /**
     * The three history requests differ only in request class and presenter method. Their answers
     * return through onFxWeeklyRates, onFxMonthlyRates and onFxSixMonthRates.
     */
    private void updateWeeklyChart() {
        GetFxTraderWeeklyRateListRequest request = new GetFxTraderWeeklyRateListRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        presenter.fetchWeeklyRateList(request);
    }

    private void updateMonthlyChart() {
        GetFxTraderMonthlyRateListRequest request = new GetFxTraderMonthlyRateListRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        presenter.fetchMonthlyRateList(request);
    }

    private void updateSixMonthlyChart() {
        GetFxTraderSixMonthsRateListRequest request = new GetFxTraderSixMonthsRateListRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        presenter.fetchSixMonthsRateList(request);
    }

    @Override
    public final void onFxCurrentRate(GetFxTraderCurrentRateResponse response) {
        // The server period is in seconds: 3 gives 3000 ms. Zero or a negative value keeps the
        // current interval.
        if(response.getServiceRefreshPeriod() > 0) {
            refreshIntervalMs = response.getServiceRefreshPeriod() * 1000;
        }

        // From here on, scheduleRateRefresh waits the full interval instead of posting the fetch
        // at once.
        hasRate = true;

        FxRateChartFragment.RateDirection rateDirection = null;

        // The cost parity is formatted to four decimals in the English locale, so the decimal
        // separator is a point that parseDouble accepts, and is then parsed back. All direction
        // comparisons use that precision.
        final double currentRate = Double.parseDouble(AmountFormatter2.formatCurrencyOtherThanTR(response.getCostParity(), 4, Locale.ENGLISH));

        // Example with a previous parity of 1.2345: a new 1.2350 gives UP, 1.2340 gives DOWN, and
        // an equal 1.2345 reaches the last branch and gives STABLE. With no previous parity
        // (zero), the first rate is STABLE.
        if(lastCostParity > 0) {
            if (currentRate > lastCostParity) {
                rateDirection = FxRateChartFragment.RateDirection.UP;
            } else if (currentRate < lastCostParity) {
                rateDirection = FxRateChartFragment.RateDirection.DOWN;
            } else if (Math.abs(currentRate - lastCostParity) < 0.0000001f) {
                rateDirection = FxRateChartFragment.RateDirection.STABLE;
            }
        } else {
            rateDirection = FxRateChartFragment.RateDirection.STABLE;
        }

        // Stored only after the direction has been chosen, so the next response is compared with
        // this one.
        lastCostParity = currentRate;
        lastCostParity = Double.parseDouble(AmountFormatter2.formatCurrencyOtherThanTR(lastCostParity, 4, Locale.ENGLISH));

        onRequestStateChanged(true);

        // The live chart takes the rate through updateChart and the history charts through
        // refreshCurrentRate, all with the same direction.
        liveChartFragment.updateChart(response, rateDirection);
        liveChartFragment.currency = currency;

        weeklyChartFragment.refreshCurrentRate(response, rateDirection);
        weeklyChartFragment.currency = currency;

        monthlyChartFragment.refreshCurrentRate(response, rateDirection);
        monthlyChartFragment.currency = currency;

        sixMonthsChartFragment.refreshCurrentRate(response, rateDirection);
        sixMonthsChartFragment.currency = currency;

        referenceParity = response.getReferenceParity();
        buyingCostRate = response.getBuyingCostRate();
        buyingReferenceRate = response.getBuyingReferenceRate();
        sellingReferenceRate = response.getSellingReferenceRate();
        customerCategory = response.getCustomerCategory();
        limitCategory = response.getLimitCategory();

        // Chains the next fetch only while resumed. After onPause the loop stops here until
        // onResume starts it again.
        if (resumed) {
            scheduleRateRefresh();
        }
    }

    /**
     * False until the first rate after a resume arrives. onPause resets it, so the first fetch
     * after each resume is immediate.
     */
    private boolean hasRate = false;

    GetFxTraderCurrentRateRequest currentRateRequest;

    /**
     * Makes one fetch per run. The next run is posted from onFxCurrentRate only after an answer
     * arrives, so fetches do not overlap, and a response that never reaches onFxCurrentRate
     * schedules nothing further.
     */
    Runnable refreshRunnable = new Runnable() {

        @Override
        public final void run() {
            presenter.fetchCurrentRate(currentRateRequest);
        }
    };

    /**
     * Example: right after onResume the fetch goes out with no delay; once a rate has arrived,
     * each later fetch waits 5000 ms by default.
     */
    private void scheduleRateRefresh() {
        if (!hasRate) {
            handler3.postDelayed(refreshRunnable, 0);
        } else {
            handler3.postDelayed(refreshRunnable, refreshIntervalMs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the launched screen's success flag into this activity's own intent and returns it
        // with RESULT_OK. This is the same extra and result code ExchangeActivity checks before
        // going to the dashboard.
        if(data != null && data.getBooleanExtra("success", false)) {
            getIntent().putExtra("success", true);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        scheduleRateRefresh();
    }

    @Override
    public void onPause() {
        // Clears the pending refresh and every other queued message before marking the screen
        // paused, so no fetch fires while it is in the background.
        handler3.removeCallbacks(refreshRunnable);
        handler3.removeCallbacksAndMessages(null);
        resumed = false;
        hasRate = false;
        super.onPause();
    }

    @Override
    public final void onFxWeeklyRates(GetFxTraderWeeklyRateListResponse response) {
        // History charts are drawn with no rate direction.
        weeklyChartFragment.updateChart(response, null);
    }

    @Override
    public final void onFxMonthlyRates(GetFxTraderMonthlyRateListResponse response) {
        monthlyChartFragment.updateChart(response, null);
    }

    @Override
    public final void onFxSixMonthRates(GetFxTraderSixMonthsRateListResponse response) {
        sixMonthsChartFragment.updateChart(response, null);
    }

    @Override
    public final void onFxAutoHedgeDuration(GetFxTraderAutoHedgeDurationResponse response) {
        autoHedgeDuration = response.getDuration();

        liveChartFragment.setTimeoutPeriod(autoHedgeDuration);
        weeklyChartFragment.setTimeoutPeriod(autoHedgeDuration);
        monthlyChartFragment.setTimeoutPeriod(autoHedgeDuration);
        sixMonthsChartFragment.setTimeoutPeriod(autoHedgeDuration);
    }

    @Override
    public final void onFxRateError(INGError error) {
        showErrorMessage(error, true);
    }

    /**
     * Fans one request state out to all four charts: true enables their buttons and false disables
     * them. The null checks cover calls made before initViews has created the fragments.
     */
    @Override
    public final void onRequestStateChanged(boolean ended) {
        if (liveChartFragment != null) {
            liveChartFragment.setButtonEnabled(ended);
        }
        if (weeklyChartFragment != null) {
            weeklyChartFragment.setButtonEnabled(ended);
        }
        if (monthlyChartFragment != null) {
            monthlyChartFragment.setButtonEnabled(ended);
        }
        if (sixMonthsChartFragment != null) {
            sixMonthsChartFragment.setButtonEnabled(ended);
        }
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    /**
     * Static, so any class can store and read this parity without a reference to the activity.
     */
    public static double getPreviousRate() {
        return previousRate;
    }

    public static void setPreviousRate(double paritiy) {
        previousRate = paritiy;
    }

    /**
     * Lets other classes read the refresh interval, which reflects the server's period once a rate
     * has arrived.
     */
    public static int getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

}
