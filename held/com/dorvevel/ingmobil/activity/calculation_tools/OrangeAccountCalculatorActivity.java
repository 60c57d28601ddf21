/*
 * Estimates what a deposit grows to over a number of days by compounding it daily at a rate looked
 * up for the amount, then shows the last rate used and the final total. Setup has to happen in
 * order. initViews binds the views and creates the calculator, and onCreate then wires the
 * listeners and requests the currency list. onCurrenciesLoaded picks the first currency and posts
 * a calculation request. onDetailsLoaded stores the returned rate details and calls recalculate.
 * Each edit to the amount, the term or the switch leads back to recalculate, and changing the
 * currency starts a new fetch.
 */
package com.dorvevel.ingmobil.activity.calculation_tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PublicOrangeAccountApplicationDetail;
import com.dorvevel.networking.model.request.calculation_tools.OrangeAccountCalculatorRequest;
import com.dorvevel.networking.model.request.currency.GetCurrencyRequest;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.CalculatorCallback;
import unnamed.ColorUtils;
import unnamed.CurrencyRequestHandler;
import unnamed.CurrencyRequestHandler$1;
import unnamed.CurrencyRequestHandler$2;
import unnamed.CurrencyRequestHandler$3;
import unnamed.CurrencyRequestHandler$4;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;
import unnamed.FontLoader;
import unnamed.LoadingRequestCallback;
import unnamed.OrangeAccountRateCalculator;
import unnamed.OrangeAccountRateCalculator$1;
import unnamed.OrangeAccountRateCalculator$2;
import unnamed.RequestStateCallback;
import unnamed.ServiceClient;

public class OrangeAccountCalculatorActivity extends BaseActivity implements CalculatorCallback {
    private final String logTag = "OrangeAccountCalculator";
    /**
     * Turkish-locale parser used by isAmountInRange; symbols, spaces, commas and dots are stripped
     * first, so only digits reach it.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
    TextWatcher amountTextWatcher;
    private List<PublicOrangeAccountApplicationDetail> applicationDetails;
    OrangeAccountRateCalculator calculator;
    IngEditText termEditText;
    /**
     * Refreshed from calculator.maxTermDays at each term check; it is 0 until then.
     */
    int maxTermDays = 0;
    IngEditText amountEditText;
    TextView rateText;
    ArrayList<Currency> currencies;
    private Switch rateSwitch;
    private boolean applicationDisabled = false;

    private TextView resultLabel;

    TextView totalText;
    Currency selectedCurrency;

    private RelativeLayout currencyLayout;
    /**
     * -1 means no currency is chosen yet; onCurrenciesLoaded sets it to 0, and it is passed to the
     * picker as the current selection.
     */
    int selectedCurrencyIndex = -1;
    TextView currencyNameText;
    @Override
    public int getContentView() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_orange_account_calculator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        currencyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Taps before the currency list arrives do nothing.
                if (currencies != null && currencies.size() > 0) {
                    SelectableListFragment dropSideDialog = SelectableListFragment.newInstance(currencies, selectedCurrencyIndex, getString(R.string.title_dialog_select_currency), false);
                    dropSideDialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public final void onDropSideListItemSelected(Object selectedItem) {
                            // The picker reports an Integer index into currencies, not a Currency.
                            final  Integer newCurrencyIndex = (Integer) selectedItem;

                            String amount = amountEditText.getText().toString();

                            // The old symbol must be stripped before selectedCurrency is replaced,
                            // or the old symbol would stay in the text.
                            amount = amount.replace(selectedCurrency.getSymbol(), "").trim();

                            selectedCurrencyIndex = newCurrencyIndex;
                            selectedCurrency = currencies.get(selectedCurrencyIndex);

                            if (!amount.isEmpty()) {
                                // The watcher is detached so re-adding the symbol neither
                                // truncates the text nor triggers a recalculation.
                                amountEditText.removeTextChangedListener(amountTextWatcher);
                                amountEditText.setText(String.format("%s %s",amount,selectedCurrency.getSymbol()));
                                amountEditText.addTextChangedListener(amountTextWatcher);
                            }

                            currencyNameText.setText(selectedCurrency.getName());
                            closeDropSideView();
                            // The new currency needs its own rate details, so the result refreshes
                            // only once onDetailsLoaded runs for this request.
                            fetchCalculation(selectedCurrency);

                        }

                    };

                    createDropSideView(dropSideDialog, true);
                }
            }

        });

        amountEditText.setMinFilledLength(1);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedCurrency != null) {
                    Editable amountEditable = s;
                    String amount = amountEditable.toString().replace(selectedCurrency.getSymbol(), "").trim();
                    int amountInt = amount.length();
                    // Caps the digits at seven: typing "12345678" drops the last character and
                    // leaves "1234567", which keeps the amount under the 9,999,999 limit.
                    if (amountInt == 8) {
                        // Detached so setText does not re-enter this watcher.
                        amountEditText.removeTextChangedListener(this);
                        amountEditText.setText(amountEditable.toString().substring(0, amountEditable.toString().length() - 1));
                        amountEditText.setSelection(amountEditText.length());
                        amountEditText.addTextChangedListener(this);

                    }


                    // Runs on every keystroke; out-of-range values just clear and grey the result,
                    // and no alert is shown here.
                    recalculate();

                    // One typeface is used while the field is empty and another once it holds
                    // text.
                    if (amountEditText.getText().toString().length() == 0) {
                        amountEditText.setTypeface(FontLoader.getTypeface((getApplicationContext()), getString(2131166955)));

                    } else {
                        amountEditText.setTypeface(FontLoader.getTypeface((getApplicationContext()), getString(2131166956)));

                    }
                }
            }
        };


            amountEditText.addTextChangedListener(amountTextWatcher);
            amountEditText.addFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (selectedCurrency != null) {


                        String amount = amountEditText.getText().toString().replace(selectedCurrency.getSymbol(), "");


                        if (!hasFocus) {
                            // On focus loss an out-of-range amount raises an alert, with the
                            // currency symbol appended to the limits in the message.
                            if (isAmountInRange(amountEditText, 1_000, 9_999_999, true, true)) {

                                // Removes the symbol, commas, spaces and dots, so "1.500.000"
                                // becomes 1500000.0 before formatting.
                                Double parsedAmount = Double.valueOf(amount.replaceAll(String.format("[%s,\\s,.\\,]", selectedCurrency.getSymbol()), ""));
                                amount = formatAmount(parsedAmount);

                                // This setText fires amountTextWatcher, which also calls
                                // recalculate.
                                amountEditText.setText(String.format("%s %s", amount, selectedCurrency.getSymbol()));

                                recalculate();

                            } else {

                                rateText.setText("");
                                totalText.setText("");

                            }
                        } else {



                            // On focus gain only bare digits are shown, so editing does not fight
                            // the grouping and symbol added on focus loss.
                            String symbol = String.format("[%s,%s,\\s,.\\,]", selectedCurrency.getSymbol(), selectedCurrency.getSymbol());
                            amount = amount.replaceAll(symbol, "");

                            amountEditText.setText(amount);

                        }

                    }
                }

            });


        // Limits the term to three digits, at most 999, before the range check against
        // maxTermDays.
        termEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(3)
        });

        termEditText.setMinFilledLength(1);
        termEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        termEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                maxTermDays = calculator.maxTermDays;
                // showAlert is true here, so every out-of-range keystroke raises a dialog, and
                // with maxTermDays still 0 every term fails.
                if (isAmountInRange(termEditText, 1, maxTermDays, true, false)) {
                    recalculate();
                } else {
                    rateText.setText("");
                    totalText.setText("");
                }
                if (termEditText.getText().toString().length() == 0) {
                    termEditText.setTypeface(FontLoader.getTypeface((getApplicationContext()), getString(2131166955)));

                } else {
                    termEditText.setTypeface(FontLoader.getTypeface((getApplicationContext()), getString(2131166956)));

                }
            }
        });
        termEditText.addFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    maxTermDays = calculator.maxTermDays;
                    // Repeats the range check when focus leaves the field, which also covers
                    // values typed before the rate details arrived.
                    if (isAmountInRange(termEditText, 1, maxTermDays, true, false)) {
                        recalculate();
                    } else {
                        rateText.setText("");
                        totalText.setText("");
                    }
                }

            }

        });

        rateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on makes every day use the application rate.
                if (selectedCurrency != null) {
                    recalculate();
                }
            }
        });


        // load the currency list
        OrangeAccountRateCalculator rateCalculator = this.calculator;
        CurrencyRequestHandler requestHandler = rateCalculator.requestHandler;
        // The request handlers wrap this callback so that the response reaches the calculator;
        // isAccountFiltered is sent as the literal "2".
        RequestStateCallback currencyCallback = new OrangeAccountRateCalculator$2(rateCalculator);
        GetCurrencyRequest request = new GetCurrencyRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            currencyCallback.onBeforeRequest();
            request.setIsAccountFiltered("2");
            INGApplication.getInstance().apiClient.getCurrency(request, new CurrencyRequestHandler$3(requestHandler, currencyCallback), new CurrencyRequestHandler$4(requestHandler, currencyCallback));
        } catch (Exception e) {
            // Balances onBeforeRequest when the request cannot be sent, so loading state is not
            // left open.
            currencyCallback.onAfterRequest();
        }
    }

    @Override
    public void initViews() {

        // When true, the result label is hidden below.
        applicationDisabled = (Boolean) getIntent().getSerializableExtra("DISABLE_APPLICATION");

        currencyLayout = (RelativeLayout) findViewById(R.id.currency_layout);
        currencyNameText = (TextView) findViewById(R.id.current_currency_name);
        amountEditText = (IngEditText) findViewById(R.id.pop_et_amount_of_money);

        amountEditText.setHint(getResources().getString(R.string.deposit_amount_hint));
        termEditText = (IngEditText) findViewById(R.id.pop_et_term);
        termEditText.setHint(getResources().getString(R.string.fix_term_label));

        resultLabel = (TextView) findViewById(R.id.textView16);
        if (applicationDisabled) {
            resultLabel.setVisibility(View.GONE);
        }

        totalText = (TextView) findViewById(R.id.pop_tv_the_amount_earned);
        rateText = (TextView) findViewById(R.id.pop_tv_rate);
        rateSwitch = (Switch) findViewById(R.id.switch7);
        rateSwitch.setChecked(false);
        // The calculator is created with this activity as its callback; onCreate reads
        // calculator.requestHandler, so this must run first.
        calculator = new OrangeAccountRateCalculator(this);



        }

    /**
     * Strips the symbol and separators, parses the rest and accepts values inclusive of both
     * bounds, so with 1,000 to 9,999,999 the value 1000 passes and 999 fails. It returns false
     * when no currency is selected or parsing fails, including on empty text. The last flag only
     * decides whether the symbol is appended to the limits in the alert.
     */
    public boolean isAmountInRange(IngEditText amountText, double lowerBound, double upperBound, boolean showAlert, boolean maxDecimalSeparator) {
        boolean validation = false;
        if (selectedCurrency != null) {

        String  symbolRegex = String.format("[%s,\\s,.\\,]", selectedCurrency.getSymbol());
            String amount = amountText.getText().toString();
            amount = amount.replaceAll(symbolRegex, "");

            try {
                Double parsedAmount = this.numberFormat.parse(amount).doubleValue();

                if (!(parsedAmount > upperBound) && !(parsedAmount < lowerBound)) {
                    validation = true;
                } else if (showAlert) {
                    String separator = "";
                    if (maxDecimalSeparator)
                        separator = " " + selectedCurrency.getSymbol();
                    // The error text's {min} and {maks} placeholders are filled with formatAmount
                    // output.
                    this.createAlertDialog(this.getString(R.string.referencenumbersearch_error_tittle), this.getString(R.string.error_calc_amount).replace("{min}", this.formatAmount(lowerBound) + separator).replace("{maks}", this.formatAmount(upperBound) + separator), this.getString(R.string.error_ok_button), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After the alert is dismissed, focus returns to the offending field
                            // so the user can correct it.
                            amountText.requestFocus();
                        }
                    }, false).show();
                }
            } catch (ParseException e) {
                e.getMessage();
                validation = false;
            }
        }
        return validation;
    }

    /**
     * Dereferences selectedCurrency straight away, so callers must already have a currency
     * selected; term and focus paths reach here only after isAmountInRange, which is false without
     * one.
     */
    void recalculate() {

        String   symbolRegex = String.format("[%s,\\s,.\\,]", selectedCurrency.getSymbol());

        String amount = amountEditText.getText().toString().replaceAll(symbolRegex, "");
        String termRaw = termEditText.getText().toString();
        double amountDouble = 0;
        // If parsing fails, the amount falls back to 0 and the term to 1; the range checks below
        // then reject the input anyway.
        double term = 1;
        NumberFormat nf = NumberFormat.getInstance(new Locale("tr", "TR"));
        try {
            amountDouble = nf.parse(amount).doubleValue();
            term = nf.parse(termRaw).doubleValue();
        } catch (ParseException e) {
            e.getMessage();
            term = 1;
            amountDouble = 0;
        }
        // Results are shown in the highlight colour only while the amount is within
        // 1,000–9,999,999 and the term within 1 to the maximum term days. Otherwise they are
        // cleared and greyed, and no alert is raised here.
        if (isAmountInRange(amountEditText, 1_000, 9_999_999, false, false)
                && isAmountInRange(termEditText, 1, calculator.maxTermDays, false, false)) {
            boolean selected = rateSwitch.isChecked();
            // Two rates are looked up for the same amount: the regular one, and the one for the
            // application flag as true. Both are percentages, as the division by 100 shows.
            double rate = OrangeAccountRateCalculator.getRate(applicationDetails, amountDouble, false);
            double applicationRate = OrangeAccountRateCalculator.getRate(applicationDetails, amountDouble, true);
            // Days after applicationMaxDay use the application rate even with the switch off.
            int applicationMaxDay = calculator.applicationMaxDay;
            double selectedRate = 0.0;

            if (amountDouble > 0) {

                // compound daily over the term at the net (0.85) rate
                for (double i = 1; i <= term; i = i + 1) {

                    if (selected || i > applicationMaxDay)
                        selectedRate = applicationRate / 100;
                    else
                        selectedRate = rate / 100;

                    double dailyRate = selectedRate * 0.85 / 365;

                    // Example: amount 10,000 at rate 36 for 2 days gives a daily rate of
                    // 0.36*0.85/365 ≈ 0.000838356. Day one reaches 10,008.38 and day two
                    // 10,016.77.
                    amountDouble = amountDouble + (amountDouble * dailyRate);
                }

            }

            // Shows the rate used on the last day of the term, multiplied back to a percentage,
            // for example "% 36.00" with the locale's separators.
            rateText.setText(String.format("%% %s", formatWithDecimals(Double.valueOf(selectedRate * 100))));
            totalText.setText(String.format("%s %s", formatWithDecimals(amountDouble), selectedCurrency.getSymbol()));

            resultLabel.setTextColor(ColorUtils.getColor(this, R.color.ingorange));

        } else {
            rateText.setText("");
            totalText.setText("");
            // Greying the label marks the fields as incomplete or out of range.
            resultLabel.setTextColor(ColorUtils.getColor(this, R.color.inggrey));
        }

    }

    /**
     * Always two decimals in the default locale; 0.5 gives ".50", since the pattern has no
     * required integer digit.
     */
    private static String formatWithDecimals(Double value)
    {


        DecimalFormat formatter = new DecimalFormat("###,###,###.00");

        return formatter.format(value);
    }

    /**
     * Up to two decimals with trailing zeros dropped, so 1500000.0 gives "1,500,000" with the
     * default locale's grouping.
     */
    public static String formatAmount(Double value)
    {


        DecimalFormat formatter = new DecimalFormat("###,###,###.##");

        return formatter.format(value);
    }

    /**
     * Posts the chosen currency to the calculation endpoint; the handler wrappers route the
     * response through the calculator, which the shown code expects to end in onDetailsLoaded or
     * onError.
     */
    private void fetchCalculation(Currency currency){
        OrangeAccountRateCalculator rateCalculator = this.calculator;
        CurrencyRequestHandler requestHandler = rateCalculator.requestHandler;
        LoadingRequestCallback calculationCallback = new OrangeAccountRateCalculator$1(rateCalculator);
        // Called outside the try, so the catch below always has a matching start to balance.
        calculationCallback.onBeforeRequest();
        try {
            OrangeAccountCalculatorRequest request = new OrangeAccountCalculatorRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setCurrency(currency);
            ServiceClient serviceClient = INGApplication.getInstance().apiClient;
            CurrencyRequestHandler$1 successListener = new CurrencyRequestHandler$1(requestHandler, calculationCallback);
            CurrencyRequestHandler$2 errorListener = new CurrencyRequestHandler$2(requestHandler, calculationCallback);
            serviceClient.client.postJson(serviceClient.baseUrl + "/calculation/orangeaccount", serviceClient.toJsonObject(request), serviceClient.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            calculationCallback.onAfterRequest();
        }
    }

    @Override
    public void onDetailsLoaded(Object details) {

        if (details != null) {
            // The result is kept as the list that getRate searches on every recalculation.
            applicationDetails = (List) details;
            recalculate();
        }
    }

    @Override
    public void onCurrenciesLoaded(Currency[] currencies) {

      selectedCurrencyIndex = 0;
        // The array is copied into a new list, which the picker is given on each tap.
        this.currencies = new ArrayList<>(Arrays.asList(currencies));
        selectedCurrency = this.currencies.get(selectedCurrencyIndex);
        currencyNameText.setText(selectedCurrency.getName());
        fetchCalculation(selectedCurrency);
    }

    @Override
    public void showWaitingDialog() {
        super.showWaitingDialog(R.string.progress_state_loading);
    }

    @Override
    public void dismissWaitingDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onError(INGError error) {
        // Errors from either request are shown through the base activity's error display.
        showErrorMessage(error, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Returning true lets the options menu be shown.
        return true;
    }
}
