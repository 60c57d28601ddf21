/*
 * Shows a frozen FX quote and lets the user confirm or cancel it before a countdown runs out.
 * onCreate reads the accounts, amounts, rates and parity direction from top-level intent extras,
 * shows the rate and direction icon, and sends a freeze request carrying those figures. When the
 * response arrives, its transaction id is kept, the buy and sell amounts are shown and the
 * progress wheel counts down the timeout period. Confirming sends an execute request with that id
 * and stops the wheel; cancelling closes the screen. A successful execute opens the success page,
 * marks the result as success and closes this screen a second later.
 */
package com.dorvevel.ingmobil.activity.investments.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.ProgressWheel;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.investment.ExecuteFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

import java.util.LinkedList;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import unnamed.AnalyticsTracker;
import unnamed.AuthLevelRequired;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import android.support.v4.content.ContextCompat;
import unnamed.FxTraderExchangePresenter;
import unnamed.FxRateChartFragment;
import unnamed.FxTraderExchangeListener;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class FXTraderFreezeActivity extends BaseActivity implements FxTraderExchangeListener, ProgressWheel.TimerListener {

    private FxTraderExchangePresenter presenter;
    private Account fromAccount;
    private Account toAccount;
    private Amount amount;
    private double rate;
    private double buyingCostRate;
    private double buyingReferenceRate;
    private double sellingReferenceRate;
    private double limitCategory;
    private double referenceParity;
    private double customerCategory;
    private TransactionType transactionType;
    private Amount buyAmount;
    private Amount sellAmount;
    /**
     * Length of the countdown given to the progress wheel. It is 0 when the extra is missing.
     */
    private int timeoutPeriod;
    /**
     * Id from the freeze response. The confirm button sends it back to execute the frozen deal.
     */
    private int transactionId;
    private TextView parityLabel;
    private ImageView parityIcon;
    private TextView rateText;
    private ProgressWheel progressWheel;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout resultLayout;
    private TextView buyAmountText;
    private TextView sellAmountText;
    private TextView buyCurrencySymbol;
    private TextView sellCurrencySymbol;
    private FxRateChartFragment.RateDirection parityDirection;
    private String omnitureKey;

    @Override
    public int getContentView() {
        return R.layout.activity_fx_trader_freeze;
    }

    @Override
    public boolean shouldPauseClientTimer() {
        return true;
    }

    @Override
    public void initViews() {
        resultLayout = (LinearLayout) findViewById(R.id.fxtrader_confirm_result_layout);
        // Hidden until the freeze response arrives. onFxExchangeAmountLoaded fills in the amounts
        // and makes it visible.
        resultLayout.setVisibility(View.INVISIBLE);

        parityLabel = (TextView) findViewById(R.id.fxtrader_confirm_parity_label);
        rateText = (TextView) findViewById(R.id.fxtrader_confirm_rate_text);
        parityIcon = (ImageView) findViewById(R.id.fxtrader_confirm_parity_icon);
        buyAmountText = (TextView) findViewById(R.id.received_amount_text);
        sellAmountText = (TextView) findViewById(R.id.sold_amount_text);
        buyCurrencySymbol = (TextView) findViewById(R.id.received_amount_currency);
        sellCurrencySymbol = (TextView) findViewById(R.id.sold_amount_currency);

        progressWheel = (ProgressWheel) findViewById(R.id.fxtrader_confirm_progress_wheel);

        confirmButton = (TextView) findViewById(R.id.fxtrader_confirm_positive_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The execute request identifies the deal by the freeze response's id alone; none
                // of the amounts or rates are resent.
                ExecuteFxTraderExchangeAmountRequest request = new ExecuteFxTraderExchangeAmountRequest();
                request.setTransactionId(transactionId);
                presenter.executeExchangeAmount(request);

                // stop the countdown of the wheel
                if (progressWheel.timer != null) {
                    // Cancelling and clearing the timer and resetting running keep the countdown
                    // from running out while the execute request is pending. The null check skips
                    // this when the wheel was never started.
                    progressWheel.timer.cancel();
                    progressWheel.timer = null;
                    progressWheel.running = false;
                }
            }
        });

        cancelButton = (TextView) findViewById(R.id.fxtrader_confirm_negative_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // No result is set on this path, so the caller never receives the success extra.
                finish();
            }
        });
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Analytics state names are built from this key: a key K is logged as K_confirm here and
        // as K_success after execution. With no key, nothing is logged.
        omnitureKey = intent.getStringExtra("FX_OMNITURE_KEY");
        if (omnitureKey != null) {
            trackAdobeState(omnitureKey + "_confirm", AdobeTracker.TrackingType.Firebase);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(isCorpUser() ? R.string.fx_title_corp : R.string.fx_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setDismissWaitingDialogOnPause(false);

        presenter = new FxTraderExchangePresenter(this);

        // Unlike FXTraderChartActivity, which reads a nested bundle, this screen takes every input
        // from top-level extras. Missing numbers default to 0 and missing objects to null.
        fromAccount = (Account) intent.getSerializableExtra("fromAccount");
        toAccount = (Account) intent.getSerializableExtra("toAccount");
        amount = (Amount) intent.getSerializableExtra("amount");
        rate = intent.getDoubleExtra("rate", 0);
        buyingCostRate = intent.getDoubleExtra("buyingCostRate", 0);
        buyingReferenceRate = intent.getDoubleExtra("buyingReferenceRate", 0);
        sellingReferenceRate = intent.getDoubleExtra("sellingReferenceRate", 0);
        limitCategory = intent.getDoubleExtra("limitCategory", 0);
        referenceParity = intent.getDoubleExtra("referenceParity", 0);
        customerCategory = intent.getDoubleExtra("customerCategory", 0);
        transactionType = (TransactionType) intent.getSerializableExtra("fxTransactionType");
        timeoutPeriod = intent.getIntExtra("timeout_period", 0);

        buyAmount = (Amount) intent.getSerializableExtra("buy_amount");
        sellAmount = (Amount) intent.getSerializableExtra("sell_amount");

        // parityLabel must already be bound here, so this relies on initViews having run during
        // super.onCreate.
        String parityText = intent.getStringExtra("parityLabel");
        parityLabel.setText(parityText);

        parityDirection = (FxRateChartFragment.RateDirection) intent.getSerializableExtra("parityDirection");

        // UP and DOWN get their own icons, while STABLE and any other value get the stable icon. A
        // missing direction leaves whatever icon the layout sets.
        if (parityDirection != null) {
            switch (parityDirection) {
                case UP:
                    parityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fx_rate_up));
                    break;
                case DOWN:
                    parityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fx_rate_down));
                    break;
                case STABLE:
                    parityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fx_rate_stable));
                    break;
                default:
                    parityIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fx_rate_stable));
                    break;
            }
        }

        rateText.setText(AmountFormatter2.formatDecimal(rate, 4));

        GetFxTraderExchangeAmountRequest request = new GetFxTraderExchangeAmountRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);
        request.setAmount(amount);
        // The displayed rate is sent as the cost parity, together with the pricing fields passed
        // in through the intent.
        request.setCostParity(rate);
        request.setBuyingCostRate(buyingCostRate);
        request.setBuyingReferenceRate(buyingReferenceRate);
        request.setSellingReferenceRate(sellingReferenceRate);
        // Limit category is sent at four decimals and customer category at two. Each goes through
        // an English-locale string that is parsed back, so the decimal separator is a point.
        request.setLimitCategory(Double.parseDouble(AmountFormatter2.formatCurrencyOtherThanTR(limitCategory, 4, Locale.ENGLISH)));
        request.setReferenceParity(referenceParity);
        request.setCustomerCategory(Double.parseDouble(AmountFormatter2.formatCurrencyOtherThanTR(customerCategory, 2, Locale.ENGLISH)));
        request.setBuyAmount(buyAmount);
        request.setSellAmount(sellAmount);
        // Marks this as a freeze request. Its response supplies the transaction id that the
        // confirm button executes.
        request.setFreeze(true);

        presenter.fetchExchangeAmount(request);
    }

    @Override
    public final void finishOnUiThread() {
        // Posts finish to the UI thread, so this callback can be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                finish();
            }
        });
    }

    @Override
    public final void onFxExchangeAmountLoaded(GetFxTraderExchangeAmountResponse response) {
        transactionId = response.getTransactionId();
        // The amounts shown are the intent's buy and sell amounts at two decimals. The response
        // contributes only the transaction id.
        sellAmountText.setText(AmountFormatter2.formatDecimal(sellAmount.getValue(), 2));
        buyAmountText.setText(AmountFormatter2.formatDecimal(buyAmount.getValue(), 2));
        sellCurrencySymbol.setText(sellAmount.getCurrency().getSymbol());
        buyCurrencySymbol.setText(buyAmount.getCurrency().getSymbol());
        resultLayout.setVisibility(View.VISIBLE);
        // The countdown starts only after the amounts are visible, so the user sees the quote for
        // the full timeout period.
        progressWheel.setTimer(timeoutPeriod);
        progressWheel.startTimer();
    }

    @Override
    public final void onFxExchangeCleared() {

    }

    @Override
    public final void onFxExchangeExecuted(ExecuteFxTraderExchangeAmountResponse response) {

        if (omnitureKey != null) {
            trackAdobeState(omnitureKey + "_success", AdobeTracker.TrackingType.Firebase);
        }
        AnalyticsTracker.getInstance(this).trackEvent("fb_mobile_rate", null);

        String title = getString(R.string.success_done_title);
        String subTitle = null;

        String description = null;
        String extraTitle = null;
        // With a receipt, its register string is shown under the receipt-number title, and receipt
        // and share actions are offered. Without one, the page shows no extra text and null is
        // passed for the actions.
        if (response != null && response.getReceipt() != null) {
            extraTitle = getString(R.string.success_receipt_no);
            description = response.getReceipt().getRegisterString();
        }
        SuccessPageInfo dialogContent = new SuccessPageInfo(title, subTitle, extraTitle, description);
        LinkedList actions = new LinkedList<>();
        if (response != null && response.getReceipt() != null) {
            actions.add(new ReceiptSuccessAction(response.getReceipt(), transactionType, null));
            actions.add(new ShareReceiptSuccessAction(response.getReceipt(), transactionType));
        }
        // The left button starts a new exchange and the right one opens the dashboard.
        final ActivityLaunchAction left = new ActivityLaunchAction(getString(R.string.make_new_transaction), ExchangeActivity.class);
        final ActivityLaunchAction right = new ActivityLaunchAction(getString(R.string.success_home), DashboardActivity.class);
        final SuccessPageModel.Builder dialogBuilder = new SuccessPageModel.Builder()
                .title(getString(isCorpUser() ? R.string.fx_title_corp : R.string.fx_title))
                .isPrimaryHtml(false)
                .info(dialogContent)
                .gifId(R.raw.success_animation)
                .showCloseIcon(true);
        dialogBuilder.finishCurrentActivity = true;
        final SuccessPageModel dialogModel = dialogBuilder.build();
        SuccessActivity.launchWithButtons(this, dialogModel, left, right, null, actions.size() > 0 ? actions : null, true, FXTraderFreezeActivity.this.transactionType, true);
        // Sets the success extra and RESULT_OK that FXTraderChartActivity and ExchangeActivity
        // look for in onActivityResult.
        getIntent().putExtra("success", true);
        setResult(RESULT_OK, getIntent());
        // Finishing waits 1000 ms after the success page is launched. Any exception from finish is
        // caught and printed instead of propagating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, 1000);
    }
}
