/*
 * Runs a consumer loan calculator screen. onCreate asks the presenter for product data, and
 * showLoanCalculation receives it: it spans the overall minimum and maximum amount over all detail
 * rows, binds the views and wires four step buttons. The amount moves in steps of 500 within
 * [minAmount, maxAmount], and the installment moves through a sorted list of counts valid for the
 * current amount. Every change to the amount text reruns updateInstallments, which rebuilds that
 * list and requests a calculation. Every change to the installment text requests one directly, and
 * the presenter answers through showLoanEstimate. All step handlers share loanAmount,
 * installments, selectedIndex and the repeating flag.
 */
package com.dorvevel.ingmobil.activity.calculation_tools;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LoanApplicationDetailList;
import com.dorvevel.networking.model.common.PublicConsumerLoanApplicationDetailList;
import com.dorvevel.networking.model.response.calculation_tools.ConsumerLoanCalculatorResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.CalculatorPresenter;
import unnamed.ConsumerLoanCalculatorView;
import unnamed.ErrorLogger;
import android.support.v4.content.ContextCompat;

public class ConsumerLoanCalculatorActivity extends BaseActivity implements ConsumerLoanCalculatorView {
    @SuppressWarnings("unused")
    private final String className = this.getClass().getCanonicalName();
    /**
     * Current amount. It starts at minAmount, is replaced by the response's default amount if one
     * is given, and then changes in steps of 500 through onStepClick.
     */
    protected double loanAmount;
    /**
     * Position in installments of the count shown in installmentText; the next and previous
     * branches of onStepClick move it by one.
     */
    protected int selectedIndex = 0;
    /**
     * Count to keep selected when installments is rebuilt; -1 until the first rebuild that finds a
     * non-empty list.
     */
    protected int selectedInstallment = -1;
    protected ArrayList<Integer> installments = new ArrayList<>();
    protected PublicConsumerLoanApplicationDetailList loanDetailList = new PublicConsumerLoanApplicationDetailList();
    /**
     * Start values chosen so the first detail row's bounds replace them when showLoanCalculation
     * narrows them to the lowest minimum and highest maximum.
     */
    protected double minAmount = 9999999;
    protected double maxAmount = 0;
    protected ImageView plusButton;
    protected ImageView minusButton;
    protected ImageView nextButton;
    protected ImageView previousButton;
    protected TextView amountText;
    protected TextView installmentText;
    protected TextView roundedAmountText;
    protected TextView installmentCountText;
    protected TextView rateText;
    protected TextView totalPaymentText;
    CalculatorPresenter presenter;

    NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    /**
     * Runs RepeatClickTask chains on the looper of the thread that created the activity; repeating
     * is set by a long press and cleared by touch up or cancel.
     */
    Handler handler2 = new Handler();
    boolean repeating = false;

    private Amount defaultAmount;
    /**
     * defaultInstallmentApplied makes the default count win only once, on the first rebuild with a
     * non-empty list; later rebuilds keep the user's choice.
     */
    private int defaultInstallment = 0;
    private boolean defaultInstallmentApplied = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.label_consumer_loan_calculator_title);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The views are not bound yet; they are looked up only when the presenter delivers its
        // data to showLoanCalculation.
        presenter = new CalculatorPresenter(this);
        presenter.consumerLoanCalculator();
    }

    @SuppressWarnings("unused")
    @Override
    public int getContentView() {
        return R.layout.loan_calculator_layout;
    }

    @Override
    public void initViews() {
    }

    /**
     * Rebuilds the installment counts valid for loanAmount, keeps the previous choice if it is
     * still offered, refreshes the arrow icons and asks the presenter to calculate with the shown
     * count.
     */
    final void updateInstallments() {
        try {
            // Records the current choice before the list is replaced. On the first non-empty pass
            // this is the default count from the response; later it is the count at selectedIndex.
            if (installments.size() > 0) {
                if (defaultInstallment != 0 && !defaultInstallmentApplied) {
                    selectedInstallment = defaultInstallment;
                    defaultInstallmentApplied = true;

                } else {
                    selectedInstallment = installments.get(selectedIndex);
                }
            }
            installments = new ArrayList<>();
            PublicConsumerLoanApplicationDetailList list = loanDetailList;
            if (list.getLoanApplicationDetailList() != null) {
                LoanApplicationDetailList[] loanApplicationDetailArray = list.getLoanApplicationDetailList();
                for (LoanApplicationDetailList loanApplicationDetail : loanApplicationDetailArray) {
                    // A row applies when loanAmount lies inclusively within its bounds. Only a
                    // count equal to the last one added is skipped, so for rows 12, 12, 24 the
                    // list becomes [12, 24].
                    if (loanAmount <= loanApplicationDetail.getMaxAmount().getValue() && loanAmount >= loanApplicationDetail.getMinAmount().getValue()) {
                        if (installments.size() > 0) {
                            if (!loanApplicationDetail.getInstallment().equals(installments.get(installments.size() - 1))) {
                                installments.add(loanApplicationDetail.getInstallment());
                            }
                        } else {
                            installments.add(loanApplicationDetail.getInstallment());
                        }
                    }
                }
                // After sorting, the shortest count is shown first; the loop then moves to the
                // remembered count if it is still present. Example: remembered 24 and list [6, 12,
                // 24, 36] give index 2, while a remembered 48 leaves index 0 showing 6.
                Collections.sort(installments);
                installmentText.setText(String.valueOf(installments.get(0)));
                selectedIndex = 0;
                for (int i = 0; i < installments.size(); i++) {
                    if (selectedInstallment == installments.get(i)) {
                        installmentText.setText(String.valueOf(installments.get(i)));
                        selectedIndex = i;
                    }
                }
            }
            // The doubles are compared within a small tolerance rather than with ==.
            if (Math.abs(loanAmount - minAmount) < 0.0000001f) {
                minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_plus));
            } else {
                minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
            }
            if (Math.abs(loanAmount - maxAmount) < 0.0000001f) {
                plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_minus));
            } else {
                plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
            }
            // The installment arrows reflect whether selectedIndex sits at either end of the
            // sorted list.
            if (selectedIndex == 0) {
                previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_plus));
            } else {
                previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
            }
            if (selectedIndex == installments.size() - 1) {
                nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_minus));
            } else {
                nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
            }
            // Setting installmentText above also fires its watcher, which requests a calculation
            // with the same count.
            presenter.calculateLoan(loanDetailList, Integer.parseInt(installmentText.getText().toString()), loanAmount);
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }
    }

    @Override
    public void showWaitingDialog() {
        showProgressDialog(getString(R.string.common_please_wait), false, null);
    }

    @Override
    public void dismissWaitingDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    // Repeats the step click every 50 ms while the button is held down.
    final class RepeatClickTask implements Runnable {
        protected ImageView view;

        public RepeatClickTask(ImageView view) {
            this.view = view;
        }

        /**
         * Each run performs one step and then posts a fresh task 50 ms later. The chain ends at
         * the first run that finds repeating false.
         */
        @Override
        public final void run() {
            try {
                if (repeating) {
                    onStepClick(view);
                    handler2.postDelayed(new RepeatClickTask(view), 50);
                }
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }
    }

    /**
     * Handles one press of a step button. The amount moves by 500 and is clamped to [minAmount,
     * maxAmount]; the installment moves one position in installments. Amount changes go through
     * amountText, whose watcher reruns updateInstallments. Installment changes go through
     * installmentText, whose watcher requests a calculation.
     */
    protected final void onStepClick(ImageView view) {
        try {
            if (view.equals(plusButton)) {
                if (Math.abs(loanAmount - maxAmount) < 0.0000001f) {
                    return;
                }
                // Example with min 1000 and max 5200: at 4900, which is above 4700, the amount is
                // clamped to 5200; at exactly 4700 it becomes 5200; at 3000 it becomes 3500. In
                // the first two cases plus switches to its end-state icon.
                if (loanAmount > maxAmount - 500) {
                    loanAmount = maxAmount;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_minus));
                    minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
                } else if (Double.compare(loanAmount, maxAmount - 500) == 0) {
                    loanAmount += 500;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_minus));
                    minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
                } else {
                    loanAmount += 500;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
                }
            } else if (view.equals(minusButton)) {
                if (Math.abs(loanAmount - minAmount) < 0.0000001f) {
                    return;
                }
                // Example with min 1000: at 1300 the step would give 800, so the amount is clamped
                // to 1000; at exactly 1500 it becomes 1000 and minus switches to its end-state
                // icon.
                if (loanAmount - 500 < minAmount) {
                    loanAmount = minAmount;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_plus));
                    plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
                } else if (Double.compare(loanAmount, minAmount + 500) == 0) {
                    loanAmount -= 500;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    minusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_plus));
                    plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
                } else {
                    loanAmount -= 500;
                    amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
                    plusButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
                }
            } else if (view.equals(nextButton)) {
                // The displayed text is compared with the list ends, so selectedIndex must match
                // the shown count. With a single entry, this first check returns before get(size -
                // 2) is reached.
                if (Integer.parseInt(installmentText.getText().toString()) == installments.get(installments.size() - 1)) {
                    return;
                }
                if (Integer.parseInt(installmentText.getText().toString()) == installments.get(installments.size() - 2)) {
                    selectedIndex++;
                    installmentText.setText(String.valueOf(installments.get(selectedIndex)));
                    nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_minus));
                    previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
                } else {
                    selectedIndex++;
                    installmentText.setText(String.valueOf(installments.get(selectedIndex)));
                    previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus));
                }
            } else if (view.equals(previousButton)) {
                if (Integer.parseInt(installmentText.getText().toString()) == installments.get(0)) {
                    return;
                }
                // Stepping back from the second entry reaches the first, so previous switches to
                // its end-state icon.
                if (Integer.parseInt(installmentText.getText().toString()) == installments.get(1)) {
                    selectedIndex--;
                    installmentText.setText(String.valueOf(installments.get(selectedIndex)));
                    previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_disabled_plus));
                    nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
                } else {
                    selectedIndex--;
                    installmentText.setText(String.valueOf(installments.get(selectedIndex)));
                    nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus));
                }
            }
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }
    }


    @Override
    public final void showLoanCalculation(ConsumerLoanCalculatorResponse response) {
        // The defaults are stored before the list is built, so the first updateInstallments call
        // can see defaultInstallment.
        defaultAmount = response.getDefaultLoanAmount();
        defaultInstallment = response.getDefaultInstallment();

        PublicConsumerLoanApplicationDetailList[] responseDetailLists = response.getPublicConsumerLoanApplicationDetailList();
        if (responseDetailLists != null && responseDetailLists.length > 0) {
            // The minimum and maximum span the rows of every list in the response. loanAmount and
            // loanDetailList are reassigned on each pass, so the last list is the one kept for
            // calculations.
            for (PublicConsumerLoanApplicationDetailList responseDetailList : responseDetailLists) {
                for (LoanApplicationDetailList loanApplicationDetail : responseDetailList.getLoanApplicationDetailList()) {
                    minAmount = minAmount > loanApplicationDetail.getMinAmount().getValue() ? loanApplicationDetail.getMinAmount().getValue() : minAmount;
                    maxAmount = maxAmount < loanApplicationDetail.getMaxAmount().getValue() ? loanApplicationDetail.getMaxAmount().getValue() : maxAmount;
                }
                loanAmount = minAmount;
                loanDetailList = responseDetailList;
            }
        } else {
            // finish() only schedules the activity to close, so the rest of this method still
            // runs.
            finish();
        }

        updateInstallments();
        // The default amount replaces the minimum as given, without being checked against
        // [minAmount, maxAmount].
        if (defaultAmount != null) {
            loanAmount = defaultAmount.getValue();
        }

        amountText = (TextView) findViewById(R.id.loanAmount);
        amountText.setText(String.format("%s %s", numberFormat.format(loanAmount), getResources().getString(R.string.common_currency_tl)));
        // Every amount change, including each step from onStepClick and each repeat tick, rebuilds
        // the installment list through this watcher.
        amountText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                updateInstallments();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        installmentText = (TextView) findViewById(R.id.loanInstallmentLabel);
        installmentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = installmentText.getText().toString();
                // An empty text is skipped because Integer.parseInt would throw on it.
                if (!text.isEmpty()) {
                    presenter.calculateLoan(loanDetailList, Integer.parseInt(text), loanAmount);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        plusButton = (ImageView) findViewById(R.id.btnBideAmount);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStepClick(plusButton);
            }
        });
        // A long press starts a repeat chain for this button.
        plusButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                repeating = true;
                handler2.post(new ConsumerLoanCalculatorActivity.RepeatClickTask(plusButton));
                // Returning true consumes the long press, so no click is delivered on release.
                return true;
            }
        });
        // Ends the repeat chain when the finger lifts or the gesture is cancelled. Returning false
        // leaves the button's own click and long-press detection working.
        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && repeating) {
                    repeating = false;
                }
                return false;
            }
        });
        minusButton = (ImageView) findViewById(R.id.btnKucultAmount);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStepClick(minusButton);
            }
        });
        minusButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                repeating = true;
                handler2.post(new ConsumerLoanCalculatorActivity.RepeatClickTask(minusButton));
                return true;
            }
        });
        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && repeating) {
                    repeating = false;
                }
                return false;
            }
        });
        nextButton = (ImageView) findViewById(R.id.btnBideInstallment);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStepClick(nextButton);
            }
        });
        nextButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                repeating = true;
                handler2.post(new ConsumerLoanCalculatorActivity.RepeatClickTask(nextButton));
                return true;
            }
        });
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && repeating) {
                    repeating = false;
                }
                return false;
            }
        });
        previousButton = (ImageView) findViewById(R.id.btnKucultInstallment);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStepClick(previousButton);
            }
        });
        previousButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                repeating = true;
                handler2.post(new ConsumerLoanCalculatorActivity.RepeatClickTask(previousButton));
                return true;
            }
        });
        previousButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && repeating) {
                    repeating = false;
                }
                return false;
            }
        });
        roundedAmountText = (TextView) findViewById(R.id.totalLoanLabel);
        installmentCountText = (TextView) findViewById(R.id.installmentLabel);
        rateText = (TextView) findViewById(R.id.loanInterestLabel);
        totalPaymentText = (TextView) findViewById(R.id.totalInstallmentLabel);
        // Runs again now that every view is bound and the default amount is applied, which selects
        // the default count and triggers the first calculation.
        updateInstallments();
    }

    /**
     * Presenter callback with a calculation result. The "%%%s" format writes a literal percent
     * sign before the rate, and amount is rounded to a whole number before it is formatted in the
     * Turkish locale with the currency label appended.
     */
    @Override
    public final void showLoanEstimate(Double rate, double amount, double totalPayment, long installmentCount) {
        rateText.setText(String.format("%%%s", numberFormat.format(rate)));
        roundedAmountText.setText(String.format("%s %s", numberFormat.format(Math.round(amount)), getResources().getString(R.string.common_currency_tl)));
        totalPaymentText.setText(String.format("%s %s", numberFormat.format(totalPayment), getResources().getString(R.string.common_currency_tl)));
        installmentCountText.setText(String.format("%s %s", numberFormat.format(installmentCount), getResources().getString(R.string.common_currency_tl)));
    }
}
