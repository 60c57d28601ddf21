/*
 * Shows one foreign-exchange rate chart (live, weekly, monthly or six-month, chosen by chartType)
 * and drives an exchange from it. The host passes rate responses to updateChart and
 * refreshCurrentRate. Each response becomes chart entries plus matching axis and value label
 * formatters, and renderChart draws them. The latest cost parity is kept in
 * FXTraderChartActivity's shared previous-rate value, which the action button reads. Pressing the
 * button either hands the current rate fields to a freeze screen or, for auto-hedged rates,
 * requests an exchange amount and then executes it through the presenter, whose callbacks return
 * here.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.FXTraderChartActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.FXTraderFreezeActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.FxChartType;
import com.dorvevel.networking.model.mbr.FxTraderRateModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.ExecuteFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderChartBaseResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class FxRateChartFragment extends BaseFragment implements FxTraderExchangeListener {

    /**
     * Set by the host before any chart is drawn; renderChart calls equals on it, so it must not be
     * null by then.
     */
    public FxChartType chartType;
    public Currency currency;
    public TransactionType transactionType;
    /**
     * The tag "CurrentChart" marks the live instance, which refreshCurrentRate skips; a null tag
     * also makes refreshCurrentRate do nothing.
     */
    public String chartTag;
    /**
     * True from sending the auto-hedged amount request until onFxExchangeCleared; while set,
     * clicks, chart updates, rate refreshes and timeout changes are ignored.
     */
    private boolean isPending = false;
    private LinearLayout chartLayout, chartContainer, rateLayout, amountLayout, buttonLayout;
    private IngButtonView actionButton;
    private LineChart chart;
    private TextView parityText, rateText, infoButton, buyAmountText, sellAmountText;
    private ImageView trendIcon;
    private FxTraderExchangePresenter exchangeService;
    /**
     * Rebuilt on every chart update and null until the first one, which is why the freeze branch
     * of the click handler checks it before redrawing.
     */
    private ChartDataSet dataSet;
    /**
     * Only set when the attaching context implements OnRequestStateListener, and cleared again on
     * detach.
     */
    private OnRequestStateListener listener;
    /**
     * Must be positive, together with a positive shared rate, before updateActionVisibility
     * changes the buttons; it is also shown in the action button text.
     */
    private int timeoutPeriod;
    private Amount buyAmount, sellAmount;
    /**
     * Latest values from a current-rate response, copied into either the freeze intent or the
     * exchange amount request.
     */
    private double limitCategory, referenceParity, customerCategory, buyingCostRate, buyingReferenceRate, sellingReferenceRate;
    private String parityLabel;
    private String omnitureKey;
    private RateDirection parityDirection;
    /**
     * Chooses the button path: false opens the freeze screen, true requests and executes the
     * exchange directly and shows buy and sell amounts instead of the action button.
     */
    private boolean autoHedged;
    private int transactionId;
    /**
     * Live-chart points keyed by x index; after each trim in appendLiveRate only keys 0 to 7
     * remain, and renderChart sizes the elapsed-time labels from it.
     */
    private TreeMap<Integer, ChartEntry> rateHistory;
    /**
     * Key under which the next live rate is stored; it only grows, so once the window is full it
     * points past the kept keys.
     */
    private int pointIndex;
    /**
     * Label formatters built by the build*Data methods or the live path for the current chart type
     * and applied in renderChart.
     */
    private AxisValueFormatter xAxisFormatter;
    private EntryLabelFormatter valueFormatter;

    public static FxRateChartFragment newInstance() {
        return new FxRateChartFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound only when authorized, the view exists and the fragment is added;
        // otherwise every view field stays null.
        if (isAuthorized() && (view != null) && (isAdded())) {
            chartLayout = (LinearLayout) view.findViewById(R.id.selected_chart_view);
            chartContainer = (LinearLayout) view.findViewById(R.id.chart_container);
            rateLayout = (LinearLayout) view.findViewById(R.id.rate_layout);
            amountLayout = (LinearLayout) view.findViewById(R.id.amount_layout);
            buyAmountText = (TextView) view.findViewById(R.id.buy_amount_value);
            sellAmountText = (TextView) view.findViewById(R.id.sell_amount_value);
            // The chart stays hidden until renderChart makes the container visible, and the
            // buy/sell amounts appear only for auto-hedged rates.
            chartContainer.setVisibility(View.INVISIBLE);
            amountLayout.setVisibility(View.GONE);
            trendIcon = (ImageView) view.findViewById(R.id.arrow);
            rateText = (TextView) view.findViewById(R.id.value_text_view);

            // A rate already held in the shared value is shown at once with four decimals; with no
            // positive rate the rate row stays hidden until applyCurrentRate shows it.
            if (FXTraderChartActivity.getPreviousRate() > 0d) {
                rateText.setText(AmountFormatter2.formatDecimal(FXTraderChartActivity.getPreviousRate(), 4));
            } else {
                rateLayout.setVisibility(View.INVISIBLE);
            }

            exchangeService = new FxTraderExchangePresenter(this);
            parityText = (TextView) view.findViewById(R.id.rate_text_view);
            chart = (LineChart) view.findViewById(R.id.chart_view);
            actionButton = (IngButtonView) view.findViewById(R.id.action_button);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores the tap while a request is pending, before any rate has arrived, or
                    // when the current rate carried neither a buy nor a sell amount.
                    if (isPending || (FXTraderChartActivity.getPreviousRate() == 0d) || ((buyAmount == null) && (sellAmount == null))) {
                        return;
                    }

                    // Accounts, currency and amount come from the hosting activity's "bundle"
                    // intent extra, with the amount defaulting to 0; the currency field is
                    // overwritten here.
                    final Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
                    Account fromAccount = (Account) bundle.getSerializable("fromAccount");
                    Account toAccount = (Account) bundle.getSerializable("toAccount");
                    currency = (Currency) bundle.getSerializable("currency");
                    double amountValue = bundle.getDouble("amount", 0d);
                    Amount amount = new Amount(currency, amountValue);
                    // Not auto-hedged: the rate is frozen on a separate screen started with
                    // request code 1, so every rate field captured by applyCurrentRate is passed
                    // along.
                    if (!autoHedged) {
                        // Reports to the host that no request is pending here, since the work
                        // moves to the freeze screen.
                        listener.onRequestStateChanged(false);
                        Intent intent = new Intent(getActivity(), FXTraderFreezeActivity.class);
                        intent.putExtra("fromAccount", fromAccount);
                        intent.putExtra("toAccount", toAccount);
                        intent.putExtra("amount", amount);
                        intent.putExtra("rate", FXTraderChartActivity.getPreviousRate());
                        intent.putExtra("parityDirection", parityDirection);
                        intent.putExtra("parityLabel", parityLabel);
                        intent.putExtra("fxTransactionType", transactionType);
                        intent.putExtra("buyingCostRate", buyingCostRate);
                        intent.putExtra("buyingReferenceRate", buyingReferenceRate);
                        intent.putExtra("sellingReferenceRate", sellingReferenceRate);
                        intent.putExtra("limitCategory", limitCategory);
                        intent.putExtra("referenceParity", referenceParity);
                        intent.putExtra("customerCategory", customerCategory);
                        intent.putExtra("timeout_period", timeoutPeriod);
                        intent.putExtra("buy_amount", buyAmount);
                        intent.putExtra("sell_amount", sellAmount);
                        intent.putExtra("FX_OMNITURE_KEY", omnitureKey);
                        startActivityForResult(intent, 1);
                        // Resets the chart for when this screen is shown again: touch is turned
                        // back on and, if data exists, the chart is redrawn and the stored
                        // direction icon restored.
                        chart.setTouchEnabled(true);
                        chart.setVisibility(View.INVISIBLE);
                        if (dataSet != null) {
                            renderChart(null);
                            setTrendIcon(parityDirection);
                        }

                    } else {
                        // Auto-hedged: first asks the presenter for an exchange amount;
                        // onFxExchangeAmountLoaded then executes it.
                        GetFxTraderExchangeAmountRequest getExchangeRequest = new GetFxTraderExchangeAmountRequest();
                        getExchangeRequest.setFromAccount(fromAccount);
                        getExchangeRequest.setToAccount(toAccount);
                        getExchangeRequest.setAmount(amount);
                        getExchangeRequest.setCostParity(FXTraderChartActivity.getPreviousRate());
                        getExchangeRequest.setBuyingCostRate(buyingCostRate);
                        getExchangeRequest.setBuyingReferenceRate(buyingReferenceRate);
                        getExchangeRequest.setSellingReferenceRate(sellingReferenceRate);
                        // Formats limitCategory with 4 as the decimal count in English locale, so
                        // the separator is a dot that parseDouble accepts, then parses it back;
                        // customerCategory goes through the same round trip with 2.
                        getExchangeRequest.setLimitCategory(Double.parseDouble(AmountFormatter2.formatDecimal(limitCategory, 4, Locale.ENGLISH)));
                        getExchangeRequest.setReferenceParity(referenceParity);
                        getExchangeRequest.setCustomerCategory(Double.parseDouble(AmountFormatter2.formatDecimal(customerCategory, 2, Locale.ENGLISH)));
                        getExchangeRequest.setBuyAmount(buyAmount);
                        getExchangeRequest.setSellAmount(sellAmount);
                        getExchangeRequest.setFreeze(false);
                        exchangeService.fetchExchangeAmount(getExchangeRequest);
                        // Set only after the request is sent, and it stays true until
                        // onFxExchangeCleared resets it.
                        isPending = true;

                    }

                }

            });

            infoButton = (TextView) view.findViewById(R.id.info_text_view);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the action button so the same guards and branches apply.
                    actionButton.performClick();
                }
            });

            buttonLayout = (LinearLayout) view.findViewById(R.id.info_layout);

            // The selected-chart layout is hidden for the live chart at start; updateChart makes
            // it visible again on any later update.
            if (chartType == FxChartType.LIVE) {
                chartLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing before the button is bound or once the fragment is detached.
     */
    public void setButtonEnabled(boolean enabled) {
        if ((isAdded()) && (actionButton != null)) {
            actionButton.setEnabled(enabled);
        }
    }

    @Override
    public void onFxExchangeAmountLoaded(GetFxTraderExchangeAmountResponse getExchangeResponse) {

        transactionId = getExchangeResponse.getTransactionId();
        ExecuteFxTraderExchangeAmountRequest executeFxRequest = new ExecuteFxTraderExchangeAmountRequest();
        executeFxRequest.setTransactionId(transactionId);
        exchangeService.executeExchangeAmount(executeFxRequest);

    }

    @Override
    public void onFxExchangeExecuted(ExecuteFxTraderExchangeAmountResponse executeExchangeResponse) {
        trackAdobeState(omnitureKey + "_success");
        AnalyticsTracker.getInstance(getActivity()).trackEvent("fb_mobile_rate", null);
        String successTitle = getString(R.string.core_success);
        // The receipt title and text are filled only when the response carries a receipt;
        // otherwise both are null.
        SuccessPageInfo successMessage = new SuccessPageInfo(successTitle,
                null,
                executeExchangeResponse != null && executeExchangeResponse.getReceipt() != null ? getString(R.string.success_activity_receipt_total) : null,
                executeExchangeResponse != null && executeExchangeResponse.getReceipt() != null ? executeExchangeResponse.getReceipt().getRegisterString() : null);
        // Receipt view and share actions exist only with a receipt, and an empty list is passed on
        // as null.
        LinkedList actions = new LinkedList<>();
        if (executeExchangeResponse != null && executeExchangeResponse.getReceipt() != null) {
            actions.add(new ReceiptSuccessAction(executeExchangeResponse.getReceipt(), transactionType, null));
            actions.add(new ShareReceiptSuccessAction(executeExchangeResponse.getReceipt(), transactionType));
        }
        ActivityLaunchAction newExchangeAction = new ActivityLaunchAction(getString(R.string.success_activity_button_new), ExchangeActivity.class);
        ActivityLaunchAction dashboardAction = new ActivityLaunchAction(getString(R.string.success_activity_button_dashboard), DashboardActivity.class);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = getString(R.string.fx_exchange_success_title);
        builder.isPrimaryHtml = false;
        builder.info = successMessage;
        builder.gifId = R.drawable.success_gif;
        builder.showCloseIcon = true;
        builder.finishCurrentActivity = true;
        SuccessPageModel successModel = builder.build();
        SuccessActivity.launchWithButtons(getActivity(), successModel, newExchangeAction, dashboardAction, null, actions.size() > 0 ? actions : null, true, transactionType, true);
        // Marks the host's own intent with a success flag and returns it as an OK result to
        // whatever started the host.
        getActivity().getIntent().putExtra("success", true);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        // The host finishes one second after the success screen is launched; the try/catch absorbs
        // failures such as a null activity once the fragment has detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

    }

    @Override
    public void onFxExchangeCleared() {
        // Clears the pending flag so clicks and updates are handled again.
        isPending = false;
    }

    public void setTimeoutPeriod(int period) {
        // Ignored while the host is finishing, the fragment is detached or a request is pending,
        // so the button keeps its earlier period meanwhile.
        if ((getActivity() == null || getActivity().isFinishing()) || !isAdded() || isPending) {
            return;
        }
        timeoutPeriod = period;
        updateActionVisibility();
    }

    /**
     * Entry point for every rate response; the runtime type of the response picks how the entries
     * are built.
     */
    public void updateChart(GetFxTraderChartBaseResponse getFxTraderBaseResponse, RateDirection rateDirection) {

        if (!isAdded() || isPending) {
            return;
        }

        chartLayout.setVisibility(View.VISIBLE);
        // A null direction keeps the previously stored direction.
        if (rateDirection != null) {
            parityDirection = rateDirection;
        }
        ArrayList<ChartEntry> chartData = new ArrayList<>();
        boolean isCurrent = getFxTraderBaseResponse instanceof GetFxTraderCurrentRateResponse;

        // Current-rate responses are added to the live history and drawn by appendLiveRate itself;
        // only the list types reach the redraw below.
        if (isCurrent) {
            appendLiveRate(getFxTraderBaseResponse, chartData, rateDirection, ((GetFxTraderCurrentRateResponse) getFxTraderBaseResponse).getCostParity());
        }
        if (getFxTraderBaseResponse instanceof GetFxTraderWeeklyRateListResponse) {
            buildWeeklyData((GetFxTraderWeeklyRateListResponse) getFxTraderBaseResponse, chartData);
        }
        if (getFxTraderBaseResponse instanceof GetFxTraderMonthlyRateListResponse) {
            buildMonthlyData((GetFxTraderMonthlyRateListResponse) getFxTraderBaseResponse, chartData);
        }

        if (getFxTraderBaseResponse instanceof GetFxTraderSixMonthsRateListResponse) {
            buildSixMonthsData((GetFxTraderSixMonthsRateListResponse) getFxTraderBaseResponse, chartData);
        }

        // List responses replace the whole data set, so earlier entries are discarded.
        if (!isCurrent) {
            chart.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.VISIBLE);
            dataSet = new ChartDataSet(chartData);
            refreshChart();
        }

    }

    /**
     * For 12 rates the kept indexes are 0, 5, 8 and 11, because the i > 2 test skips index 2. At
     * least one rate is needed, since the get(0) below throws on an empty list.
     */
    private void buildSixMonthsData(GetFxTraderSixMonthsRateListResponse getFxTraderBaseResponse, ArrayList<ChartEntry> chartData) {
        List<FxTraderRateModel> rateList = getFxTraderBaseResponse.getRateList();

        int i;
        int j = 0;
        // Keep the first rate and every third one after it
        List<FxTraderRateModel> difRateList = new ArrayList<>();
        for (i = 0; i < rateList.size(); i++) {
            if (i == 0) {
                difRateList.add(rateList.get(i));
            }

            if ((i % 3 == 2) && (i > 2)) {
                difRateList.add(rateList.get(i));
            }
        }

        // The first rate is duplicated at the front, so the real series starts at x = 1 and x = 0
        // is the point IntervalValueFormatter leaves unlabeled; 12 rates therefore give five
        // entries at x 0 to 4.
        difRateList.add(0, difRateList.get(0));

        String[] arrayOfString1 = new String[difRateList.size()];
        while (j < difRateList.size()) {
            FxTraderRateModel rateModel = difRateList.get(j);
            ChartEntry chartEntry = new ChartEntry((float) j, rateModel.getRate());
            chartData.add(chartEntry);
            arrayOfString1[j] = DateChecks.formatWithPattern(rateModel.getDate(), "dd.MM");
            j++;
        }

        // In interval-10 mode only entries at x 10, 20 and so on get value labels; the total count
        // passed here is not used by that mode.
        valueFormatter = new IntervalValueFormatter(rateList.size(), 10);
        xAxisFormatter = new ArrayAxisFormatter(arrayOfString1);
    }

    /**
     * Uses every rate, one entry per index, with labels thinned by WeeklyAxisFormatter and
     * IntervalValueFormatter.
     */
    private void buildMonthlyData(GetFxTraderMonthlyRateListResponse getFxTraderBaseResponse, ArrayList<ChartEntry> chartData) {
        List<FxTraderRateModel> difRateList = getFxTraderBaseResponse.getRateList();
        String[] labelXArray = new String[difRateList.size()];
        int i = 0;
        while (i < difRateList.size()) {
            FxTraderRateModel rateModel = difRateList.get(i);
            chartData.add(new ChartEntry((float) i, rateModel.getRate()));
            labelXArray[i] = DateChecks.formatWithPattern(rateModel.getDate(), "dd.MM");
            i++;
        }

        // For 30 rates, 30 % 7 = 2, so axis labels fall on x 1, 8, 15, 22 and 29, ending on the
        // last rate.
        xAxisFormatter = new WeeklyAxisFormatter(labelXArray);
        // Value labels follow the same spacing but skip x = 1, so with 30 rates they appear at 8,
        // 15, 22 and 29.
        valueFormatter = new IntervalValueFormatter(difRateList.size(), 7);
    }

    private void buildWeeklyData(GetFxTraderWeeklyRateListResponse getFxTraderBaseResponse, ArrayList<ChartEntry> chartData) {
        List<FxTraderRateModel> rateList = getFxTraderBaseResponse.getRateList();
        String[] labelXArray = new String[rateList.size()];

        for (int i = 0; i < rateList.size(); i++) {
            FxTraderRateModel fxRateModel = rateList.get(i);
            chartData.add(new ChartEntry((float) i, fxRateModel.getRate()));
            labelXArray[i] = DateChecks.formatWithPattern(fxRateModel.getDate(), "dd.MM");
        }

        // Fractional axis positions round up to the next date label and are clamped to the last
        // one; the value label at x = 0 is hidden.
        xAxisFormatter = new CeilingAxisFormatter(labelXArray);
        valueFormatter = new ZeroHidingValueFormatter();
    }

    /**
     * Keeps a sliding window of live rates in rateHistory, rebuilds chartData from it, stores the
     * response's rate fields and draws.
     */
    private void appendLiveRate(GetFxTraderChartBaseResponse getFxTraderBaseResponse, ArrayList<ChartEntry> chartData, RateDirection rateDirection, double currentRate) {
        if (getFxTraderBaseResponse instanceof GetFxTraderCurrentRateResponse) {
            if (rateHistory == null) {
                rateHistory = new TreeMap<>();
            }
            ChartEntry liveChartEntry = rateHistory.get(pointIndex);
            if (liveChartEntry == null) {
                // The first rate fills keys 0 and 1, so a line exists from a single value, and
                // pointIndex ends this call at 2.
                if (pointIndex == 0) {
                    liveChartEntry = new ChartEntry(0.0f, (float) currentRate);
                    rateHistory.put(0, liveChartEntry);
                    liveChartEntry = new ChartEntry(1.0f, (float) currentRate);
                    rateHistory.put(1, liveChartEntry);
                    pointIndex++;
                } else {
                    liveChartEntry = new ChartEntry((float) pointIndex, (float) currentRate);
                    rateHistory.put(pointIndex, liveChartEntry);
                }
            }

            // Trace: the first call leaves two keys and each later call adds one, so the eighth
            // call reaches nine entries and triggers the trim below.
            pointIndex++;
            int size = rateHistory.size();

            // Iterates indexes 0 to size-1 rather than the keys, so once the window is full the
            // new rate stored under pointIndex lies outside this range, and the missing key size-1
            // is filled here with currentRate, which is how the newest rate enters the chart.
            for (int i = 0; i < size; i++) {
                liveChartEntry = rateHistory.get(i);
                if (liveChartEntry == null) {
                    liveChartEntry = new ChartEntry((float) i, (float) currentRate);
                }
                chartData.add(liveChartEntry);
                rateHistory.put(i, liveChartEntry);
            }

            // Drop the oldest point and re-index the remaining 8 from zero
            if (chartData.size() > 8) {
                // Removal is by object, matching the entry copied from key 0; the kept values
                // become new entries with x reset to 0 through 7.
                chartData.remove(rateHistory.get(0));
                rateHistory.remove(0);
                List<ChartEntry> newChartData = new ArrayList<>();
                TreeMap<Integer, ChartEntry> entriesByIndex = new TreeMap<>();
                for (int i = 0; i < 8; i++) {
                    if (i < 8) {
                        newChartData.add(new ChartEntry((float) i, chartData.get(i).getY()));
                        entriesByIndex.put(i, new ChartEntry((float) i, chartData.get(i).getY()));
                    } else {
                        ChartEntry entry = new ChartEntry((float) i, (float) currentRate);
                        newChartData.add(entry);
                        entriesByIndex.put(i, entry);
                    }
                }

                chartData.clear();
                chartData.addAll(newChartData);
                // The old map, including the key stored at pointIndex, is discarded here.
                rateHistory = entriesByIndex;
            }

            chart.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.VISIBLE);
            dataSet = new ChartDataSet(chartData);
            // The live response also updates the shared rate, the stored rate fields and the
            // buttons before drawing.
            applyCurrentRate((GetFxTraderCurrentRateResponse) getFxTraderBaseResponse, rateDirection);

            valueFormatter = new ZeroHidingValueFormatter();
            renderChart(rateDirection);
        }
    }

    /**
     * Updates rate fields for non-live charts only, and ignores responses without a positive
     * buying cost rate.
     */
    public void refreshCurrentRate(GetFxTraderCurrentRateResponse getFxTraderCurrentRateResponse, RateDirection rateDirection) {
        if ((isAdded()) && (chartTag != null) && (!chartTag.equals("CurrentChart")) && (rateText != null) && (getFxTraderCurrentRateResponse != null) && (getFxTraderCurrentRateResponse.getBuyingCostRate() > 0d) && !isPending) {
            applyCurrentRate(getFxTraderCurrentRateResponse, rateDirection);
        }
    }

    /**
     * Caches every rate field from the response; the cost parity goes to the shared value that the
     * click handler and updateActionVisibility read.
     */
    private void applyCurrentRate(GetFxTraderCurrentRateResponse getFxTraderCurrentRateResponse, RateDirection rateDirection) {
        FXTraderChartActivity.setPreviousRate(getFxTraderCurrentRateResponse.getCostParity());
        rateText.setText(AmountFormatter2.formatDecimal(FXTraderChartActivity.getPreviousRate(), 4));
        rateLayout.setVisibility(View.VISIBLE);
        parityLabel = getFxTraderCurrentRateResponse.getParityLabel();
        buyingCostRate = getFxTraderCurrentRateResponse.getBuyingCostRate();
        buyingReferenceRate = getFxTraderCurrentRateResponse.getBuyingReferenceRate();
        sellingReferenceRate = getFxTraderCurrentRateResponse.getSellingReferenceRate();
        limitCategory = getFxTraderCurrentRateResponse.getLimitCategory();
        referenceParity = getFxTraderCurrentRateResponse.getReferenceParity();
        customerCategory = getFxTraderCurrentRateResponse.getCustomerCategory();
        autoHedged = getFxTraderCurrentRateResponse.isAutoHedged();
        buyAmount = getFxTraderCurrentRateResponse.getBuyAmount();
        sellAmount = getFxTraderCurrentRateResponse.getSellAmount();
        parityText.setText(parityLabel);
        setTrendIcon(rateDirection);
        updateActionVisibility();
    }

    /**
     * Changes nothing until both a positive timeout and a positive rate are known. Without
     * auto-hedging the action button shows the timeout in its text; with it, the info layout and
     * the buy and sell amounts with two decimals are shown instead.
     */
    private void updateActionVisibility() {
        if ((timeoutPeriod <= 0) || !(FXTraderChartActivity.getPreviousRate() > 0.0d)) {
            return;
        }
        if (!autoHedged) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setButtonText(getString(R.string.fx_exchange_chart_action_button, timeoutPeriod));
            buttonLayout.setVisibility(View.GONE);

        } else {
            actionButton.setVisibility(View.GONE);

            buttonLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);
            buyAmountText.setText(AmountFormatter2.formatAmountWithDecimals(buyAmount, 2));
            sellAmountText.setText(AmountFormatter2.formatAmountWithDecimals(sellAmount, 2));

        }
    }

    /**
     * A null direction leaves the current icon, and anything other than UP or DOWN uses the
     * neutral arrow.
     */
    private void setTrendIcon(RateDirection rateDirection) {
        if (rateDirection == null) {
            return;
        }
        switch (rateDirection) {

            case UP:
                trendIcon.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.mipmap.up_black_arrow));
                return;
            case DOWN:
                trendIcon.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.mipmap.down_black_arrow));
                return;
            case STABLE:
                trendIcon.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.mipmap.neutral_black_arrow));
                return;
            default:
                trendIcon.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.mipmap.neutral_black_arrow));
        }

    }

    /**
     * Redraws list charts; passing null leaves the trend icon unchanged in the live branch.
     */
    private void refreshChart() {
        renderChart(null);
    }

    /**
     * Styles dataSet, sets the axis formatters for chartType and hands the data to the chart;
     * dataSet, chartType and the bound views must already be set.
     */
    private void renderChart(RateDirection rateDirection) {
        dataSet.setAxisDependency(YAxisSettings.AxisSide.LEFT);
        dataSet.setColor(Color.rgb(255, 102, 0));
        dataSet.setCircleColor(Color.rgb(255, 102, 0));
        dataSet.applyLineStyle();
        dataSet.fillAlpha = 65;
        dataSet.setFillColor(ChartColors.defaults());
        dataSet.setHighlightColor(Color.rgb(255, 102, 0));
        dataSet.drawCircleHole = false;
        dataSet.applyFillStyle();
        dataSet.setValueFormatter(valueFormatter);
        ChartData lineData = new ChartData(dataSet);
        lineData.setValueTextColor(Color.rgb(56, 56, 56));
        lineData.notifyDataChanged();
        XAxisSettings xAxis = chart.getXAxis();
        xAxis.position = (XAxisSettings.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis = chart.getXAxis();
        xAxis.position = (XAxisSettings.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.disableGridLines();
        xAxis.setEnabled(true);
        xAxis.applyLabelDefaults();
        // Monthly charts force 30 x-axis labels, most of which WeeklyAxisFormatter returns as
        // empty strings.
        if (chartType.equals(FxChartType.MONTH)) {
            xAxis.setLabelCount(30);
            xAxis.forceLabelCount();
            xAxis.avoidFirstLastClipping();
        }

        if (chartType.equals(FxChartType.SIX_MONTH)) {
            dataSet.setLineWidth(1.0f);
        } else {
            dataSet.setLineWidth(2.0f);
        }

        // Live charts replace the axis formatter with elapsed-time labels sized from rateHistory.
        if (chartType.equals(FxChartType.LIVE)) {
            if ((rateHistory != null) && (rateHistory.size() > 0)) {
                // Seconds elapsed for each live point
                String[] stringArr = new String[rateHistory.size()];
                for (int i = 0; i < rateHistory.size(); i++) {
                    // Index times the refresh interval in ms divided by 1000; with a 5000 ms
                    // interval and 8 points this gives "0" to "35", which ReversedSecondsFormatter
                    // reverses so the newest point reads as live.
                    stringArr[i] = ("" + FXTraderChartActivity.getRefreshIntervalMs() * i / 1000);
                }
                xAxisFormatter = new ReversedSecondsFormatter(stringArr);
                xAxis.setValueFormatter(xAxisFormatter);
                xAxis.setLabelCount(rateHistory.size());
                xAxis.forceLabelCount();
                xAxis.avoidFirstLastClipping();
            }
            setTrendIcon(rateDirection);
            if (valueFormatter == null) {
                valueFormatter = new ZeroHidingValueFormatter();
            }

        }
        chart.setData(lineData);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setValueFormatter(new DecimalAxisFormatter());
        ChartDescription description = new ChartDescription();
        description.text = ("");
        chart.setDescription(description);
        chart.setVisibility(View.VISIBLE);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);
        parityText.setText(parityLabel);

        // Switches the button areas by autoHedged alone, without the timeout and rate checks of
        // updateActionVisibility.
        if (autoHedged) {
            buttonLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }

        chartContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if ((context instanceof OnRequestStateListener)) {
            listener = (OnRequestStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * A null key keeps the previous one; the key with "_success" appended is tracked when an
     * exchange succeeds.
     */
    public void setOmnitureKey(String key) {
        if (key != null) {
            omnitureKey = key;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_fx_rate_chart;
    }

    /**
     * Trend of the latest rate, also sent to the freeze screen as a Serializable intent extra.
     */
    public enum RateDirection implements Serializable {
        UP,
        DOWN,
        STABLE
    }

    /**
     * Implemented by the hosting context to learn whether a request is pending.
     */
    public interface OnRequestStateListener {

        void onRequestStateChanged(boolean pending);

    }

    /**
     * Formats entry values with exactly four decimals in Turkish locale, e.g. 32.5 as "32,5000",
     * and leaves the point at x = 0 unlabeled.
     */
    final class ZeroHidingValueFormatter implements EntryLabelFormatter {

        private final NumberFormat numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));

        ZeroHidingValueFormatter() {
            numberFormat.setMaximumFractionDigits(4);
            numberFormat.setMinimumFractionDigits(4);
        }

        @Override
        public String format(float y, ChartEntry entry) {
            return entry.getX() == 0.0f ? "" : numberFormat.format(y);
        }
    }

    /**
     * Maps each x index directly to its date label, so x must be a whole index from 0 to the label
     * count minus one.
     */
    final class ArrayAxisFormatter implements AxisValueFormatter {

        private String[] labels;

        ArrayAxisFormatter(String[] labelArray) {
            labels = labelArray;
        }

        @Override
        public String format(float value) {
            return labels[(int) value];
        }
    }

    /**
     * Labels only the indexes LabelSpacing picks with step 7; when the label count is a multiple
     * of 7 no index matches, so every label is empty.
     */
    final class WeeklyAxisFormatter implements AxisValueFormatter {

        private final int interval;
        private String[] labels;

        WeeklyAxisFormatter(String[] labelArray) {
            this.labels = labelArray;
            this.interval = 7;
        }

        @Override
        public String format(float value) {
            int index = (int) value;
            return LabelSpacing.isLabelStep(labels.length, index, interval) ? labels[index] : "";
        }
    }

    final class CeilingAxisFormatter implements AxisValueFormatter {

        private String[] labels;

        CeilingAxisFormatter(String[] labelArray) {
            labels = labelArray;
        }

        @Override
        public String format(float value) {
            // E.g. 2.3 gives label 3, and a value past the end, such as 7.0 with seven labels,
            // uses the last label.
            int ceil = (int) java.lang.Math.ceil((double) (value));
            ceil = ceil > labels.length - 1 ? labels.length - 1 : ceil;
            return labels[ceil];
        }
    }

    /**
     * Reverses the given array in place, because Arrays.asList writes through to it, so the
     * largest elapsed time maps to x = 0.
     */
    final class ReversedSecondsFormatter implements AxisValueFormatter {

        private String[] labels;

        ReversedSecondsFormatter(String[] labelArray) {
            Collections.reverse(Arrays.asList(labelArray));
            labels = labelArray;
        }

        @Override
        public String format(float value) {
            int index = (int) value;
            if (index >= labels.length) {
                index = labels.length - 1;
            }

            // "0", which after the reversal belongs to the newest point, shows the live indicator
            // text; the others read as negative seconds, e.g. "-35 sn".
            return "0".equals(labels[index]) ? getString(R.string.fx_rate_chart_live_indicator) : "-" + labels[index] + " sn";
        }
    }

    /**
     * Value labels for the six-month and monthly charts, with exactly four decimals in Turkish
     * locale.
     */
    final class IntervalValueFormatter implements EntryLabelFormatter {

        private final NumberFormat numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        private final int totalCount;
        private final int interval;

        IntervalValueFormatter(int total, int interval) {
            numberFormat.setMaximumFractionDigits(4);
            numberFormat.setMinimumFractionDigits(4);
            totalCount = total;
            this.interval = interval;
        }

        @Override
        public String format(float y, ChartEntry entry) {
            int index = (int) entry.getX();
            // Interval 10 is the six-month mode: every tenth x except 0 is labeled.
            if (interval == 10) {
                if (index == 0) {
                    return "";
                } else {
                    return (((int) entry.getX()) % interval == 0) ? numberFormat.format(y) : "";
                }
            }
            // Other intervals skip x = 1 and use LabelSpacing; e.g. total 30 with interval 7
            // labels x 8, 15, 22 and 29.
            if (index == 1) {
                return "";
            } else {
                return LabelSpacing.isLabelStep(totalCount, index, interval) ? numberFormat.format(y) : "";
            }
        }
    }

    /**
     * Left-axis values with exactly four decimals in Turkish locale.
     */
    final class DecimalAxisFormatter implements AxisValueFormatter {

        private final NumberFormat numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));

        DecimalAxisFormatter() {
            numberFormat.setMaximumFractionDigits(4);
            numberFormat.setMinimumFractionDigits(4);
        }

        @Override
        public String format(float value) {
            return numberFormat.format(value);
        }
    }

}
