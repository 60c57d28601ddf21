/*
 * Loan calculator screen. When isAuthorized() holds, onViewCreated posts a request to
 * "/calculation/vehicle" with handlers tied to the presenter. showAmountDetails receives the
 * amount limits and two detail lists, looks up the views and wires the four step buttons and both
 * text watchers. The amount moves in steps of 500 between minAmount and maxAmount. The term moves
 * through the sorted distinct installment counts that updateInstallments derives for that amount
 * from the list chosen by useMainList. Each change ends in presenter.calculateLoanOffers, and
 * showEstimate displays the results. The listener classes read and write amount, selectedIndex,
 * installments and repeating directly.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LoanApplicationDetailList;
import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;
import com.dorvevel.networking.model.request.calculation_tools.VehicleLoanCalculatorRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * VehicleLoanCalculator is built with this fragment as its VehicleLoanCalculatorView, so the
 * interface methods here are the ones it can call back.
 */
public final class VehicleLoanCalculatorFragment extends BaseFragment implements VehicleLoanCalculatorView {

    /**
     * Created in onCreate; every estimate request goes through its calculateLoanOffers.
     */
    VehicleLoanCalculator presenter;
    /**
     * The button and text fields stay null until showAmountDetails looks them up in the root view.
     */
    protected ImageView amountUpButton;
    protected ImageView amountDownButton;
    protected ImageView termUpButton;
    protected ImageView termDownButton;
    protected TextView amountText;
    protected TextView installmentText;
    protected TextView totalPaymentText;
    protected TextView totalInterestText;
    protected TextView interestRateText;
    protected TextView totalFeeText;
    /**
     * Position of the shown count in installments; updateInstallments and adjustForButton keep it
     * in step with installmentText.
     */
    protected int selectedIndex = 0;
    /**
     * Count to reselect after installments is rebuilt; -1 until one is recorded.
     */
    protected int selectedInstallment = -1;
    /**
     * Current amount; the step buttons change it by 500 within minAmount and maxAmount.
     */
    protected int amount;
    protected int minAmount;
    protected int maxAmount;
    /**
     * Sorted distinct installment counts offered for amount; rebuilt on every updateInstallments.
     */
    protected ArrayList<Integer> installments = new ArrayList<Integer>();
    protected PublicVehicleLoanApplicationDetailList mainDetailList = new PublicVehicleLoanApplicationDetailList();
    protected PublicVehicleLoanApplicationDetailList otherDetailList = new PublicVehicleLoanApplicationDetailList();
    /**
     * Turkish locale formatting, so 12345 shows as "12.345".
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    View rootView;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; repeat steps run
     * there.
     */
    Handler handler = new Handler();
    /**
     * Set by the long-click listeners and cleared by the touch listeners on lift or cancel;
     * RepeatClickRunnable continues only while it is true.
     */
    boolean repeating = false;
    /**
     * True picks mainDetailList and false picks otherDetailList wherever a detail list is chosen.
     */
    boolean useMainList = true;
    private DialogHelper helper;
    private Amount selectedAmount;
    /**
     * Installment count from showAmountDetails to select once; 0 means none.
     */
    private int preselectedInstallment = 0;
    /**
     * Set once the preselected count is used and never reset, so the preselection applies at most
     * once per fragment instance.
     */
    private boolean preselectApplied = false;


    @Override
    final public int getContentView() {
        return R.layout.fragment_vehicle_loan_calculator;
    }

    /**
     * Only stores the flag; installments and the estimate follow it from the next
     * updateInstallments or text change.
     */
    public final void setUseMainList(Boolean value){
        useMainList = value;
    }

    public static VehicleLoanCalculatorFragment newInstance() {
        return new VehicleLoanCalculatorFragment();
    }

    @Override
    final public void onCreate(final Bundle savedInstanceState) {
        // The presenter is created here, before onViewCreated reads its helper.
        super.onCreate(savedInstanceState);
        helper = new DialogHelper(this.getActivity());
        this.presenter = new VehicleLoanCalculator(this);
    }

    /**
     * When authorized, builds the calculation request with the session's request header and posts
     * it as JSON to the api client's baseUrl plus "/calculation/vehicle". The response and error
     * handlers both receive the presenter's helper and the view callback.
     */
    @Override
    final public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isAuthorized()) {
            VehicleLoanCalculator calculator = this.presenter;
            VehicleLoanCalculatorService interactor = calculator.helper;
            VehicleLoanCalculatorCallback listener = new VehicleLoanCalculatorViewCallback(calculator);
            try {
                // onBeforeRequest runs first; if building or posting throws, the catch calls
                // onAfterRequest so the callback still gets its closing call.
                listener.onBeforeRequest();
                VehicleLoanCalculatorRequest request = new VehicleLoanCalculatorRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                ApiService networkManager = INGApplication.getInstance().apiClient;
                VehicleLoanCalculatorHandler responseListener =
                        new VehicleLoanCalculatorHandler(interactor, listener);
                VehicleLoanCalculatorErrorListener errorListener =
                        new VehicleLoanCalculatorErrorListener(interactor, listener);
                networkManager.client.postJson(networkManager.baseUrl + "/calculation/vehicle",
                        networkManager.toJsonObject(request),
                        networkManager.headerToMap(request.getHeader()),
                        responseListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                listener.onAfterRequest();
            }
        }
    }

    /**
     * Rebuilds installments for the current amount, keeps the chosen count if it is still offered,
     * refreshes all four button icons and requests a new estimate. Any exception ends the update
     * early and is logged through ErrorLogger.logError.
     */
    final void updateInstallments() {
        try {
            // Before rebuilding, records which count to keep: preselectedInstallment on the first
            // pass that finds a non-empty list, otherwise the count at selectedIndex.
            if (this.installments.size() > 0) {
                if(preselectedInstallment != 0 && !preselectApplied){
                    this.selectedInstallment = preselectedInstallment;
                    preselectApplied = true;
                }
                else{
                    this.selectedInstallment = this.installments.get(selectedIndex);
                }

            }
            this.installments = new ArrayList<Integer>();
            PublicVehicleLoanApplicationDetailList detailListToUse;
            if (useMainList)
                detailListToUse = this.mainDetailList;
            else
                detailListToUse = this.otherDetailList;

            // A null active list or null row list skips the rebuild, leaving installments empty
            // and the shown term unchanged.
            if (detailListToUse != null && detailListToUse.getLoanApplicationDetailList() != null) {
                // Collect the installment counts offered for the current amount
                for (final LoanApplicationDetailList LoanApplicationDetailList : detailListToUse
                        .getLoanApplicationDetailList()) {

                    // Both bounds are inclusive: a row from 5000 to 20000 covers amounts 5000 and
                    // 20000.
                    if (this.amount <= LoanApplicationDetailList.getMaxAmount().getValue() && this.amount >= LoanApplicationDetailList.getMinAmount().getValue()) {

                        // Skips a count already in the list. Rows offering 12, 24, 12
                        // give [12, 24] after sorting.
                        if (this.installments.size() > 0) {
                            if (!this.installments.contains(LoanApplicationDetailList.getInstallment()))
                                this.installments.add(LoanApplicationDetailList.getInstallment());

                        } else {
                            this.installments.add(LoanApplicationDetailList.getInstallment());
                        }
                    }

                }

                // Example: counts [36, 12, 24] sort to [12, 24, 36]; with selectedInstallment 24
                // the loop below settles on index 1 and text "24", while a count no longer offered
                // leaves index 0, the smallest. An empty list makes get(0) throw, so the update
                // stops in the catch before the icons and the estimate.
                Collections.sort(this.installments);
                // setText notifies InstallmentTextWatcher, which requests an estimate of its own.
                this.installmentText.setText(this.installments.get(0).toString());
                this.selectedIndex = 0;

                for (int counter = 0; counter < this.installments.size(); counter++) {
                    if (this.selectedInstallment == installments.get(counter)) {
                        this.installmentText.setText(this.installments.get(counter).toString());
                        this.selectedIndex = counter;

                    }
                }
            }
            // Amount icons show the disabled look exactly at minAmount or maxAmount and the active
            // look anywhere else.
            if (this.amount == this.minAmount) {
                this.amountDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_plus));
            } else {
                this.amountDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_minus));
            }
            if (this.amount == this.maxAmount) {
                this.amountUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_minus));
            } else {
                this.amountUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
            }
            // Term icons follow selectedIndex: disabled at the first or last index, active
            // elsewhere; with a single count both show disabled.
            if (this.selectedIndex == 0) {
                this.termDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_plus));
            } else {
                this.termDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_minus));
            }
            if (this.selectedIndex == this.installments.size() - 1) {
                this.termUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_minus));
            } else {
                this.termUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
            }
            PublicVehicleLoanApplicationDetailList listToUse = this.useMainList ? this.mainDetailList : this.otherDetailList;
            // The term comes from installmentText, which the loop above has just set.
            this.presenter.calculateLoanOffers(
                    listToUse,
                    amount,
                    Integer.parseInt(this.installmentText.getText().toString()));


        } catch (Exception e){e.getLocalizedMessage(); ErrorLogger.logError();}

    }


    @Override
    public final void onError(final INGError e) {
        this.showErrorMessage(e, true);
    }

    /**
     * Applies one step for the given button, matched by equals against the four button fields; a
     * button matching none changes nothing. Every change goes through setText, so
     * AmountTextWatcher or InstallmentTextWatcher picks it up and requests the new estimate. Only
     * NumberFormatException, Resources.NotFoundException and IndexOutOfBoundsException are caught
     * and logged; other exceptions reach the caller.
     */
    protected final void adjustForButton(final ImageView clicked) {

        try {
            if (clicked.equals(this.amountUpButton)) {
                // At maxAmount the step is refused and only logged via ErrorLogger.logInfo.
                if (this.amount == this.maxAmount) {
                    ErrorLogger.logInfo();
                    return;
                } else if (this.amount == maxAmount - 500) {
                    this.amount += 500;
                    this.amountText.setText(this.numberFormat.format(this.amount) + " " + this.getResources().getString(R.string.txt_currency_TL));
                    this.amountUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_minus));
                } else {

                    this.amount += 500;
                    this.amountText.setText(this.numberFormat.format(this.amount) + " " + this.getResources().getString(R.string.txt_currency_TL));
                    this.amountDownButton
                            .setImageDrawable(getResources().getDrawable(R.drawable.ic_minus));
                }

            } else if (clicked.equals(this.amountDownButton)) {
                // At minAmount nothing happens and nothing is logged.
                if (this.amount != this.minAmount) {
                    if (this.amount == this.minAmount + 500) {

                        this.amount -= 500;
                        this.amountText.setText(this.numberFormat.format(this.amount) + " " + this.getResources().getString(R.string.txt_currency_TL));
                        this.amountDownButton.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_disabled_plus));
                    } else {

                        this.amount -= 500;
                        this.amountText.setText(this.numberFormat.format(this.amount) + " " + this.getResources().getString(R.string.txt_currency_TL));
                        this.amountUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
                    }

                }

            } else if (clicked.equals(this.termUpButton)) {
                // Term steps assume installmentText shows the count at selectedIndex. With [12,
                // 24, 36] and text "24", up moves to index 2, shows "36" and disables up; with
                // text "36" nothing happens.
                if (Integer.parseInt(this.installmentText.getText().toString()) != this.installments
                        .get(this.installments.size() - 1)) {
                    if (Integer.parseInt(this.installmentText.getText().toString()) == this.installments
                            .get(this.installments.size() - 2)) {
                        this.selectedIndex += 1;
                        this.installmentText.setText(Integer.toString(this.installments.get(this.selectedIndex)));
                        this.termUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_minus));
                    } else {

                        this.selectedIndex += 1;
                        this.installmentText.setText(Integer.toString(this.installments.get(this.selectedIndex)));
                        this.termDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_minus));
                    }

                }

            } else if (clicked.equals(this.termDownButton)) {
                // Mirrors the up step: with [12, 24, 36] and text "24" it moves to index 0, shows
                // "12" and disables down.
                if (Integer.parseInt(this.installmentText.getText().toString()) != this.installments.get(0)) {
                    if (Integer.parseInt(this.installmentText.getText().toString()) == this.installments.get(1)) {
                        this.selectedIndex -= 1;
                        this.installmentText.setText(Integer.toString(this.installments.get(this.selectedIndex)));
                        this.termDownButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_disabled_plus));
                    } else {

                        this.selectedIndex -= 1;
                        this.installmentText.setText(Integer.toString(this.installments.get(this.selectedIndex)));
                        this.termUpButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
                    }

                }

            }

        }
        catch(NumberFormatException | Resources.NotFoundException | IndexOutOfBoundsException e){e.getLocalizedMessage(); ErrorLogger.logError();}
    }

    /**
     * Stores the limits and the two lists, which are cast to
     * PublicVehicleLoanApplicationDetailList, then looks up views in getView(), so the fragment's
     * view must already exist.
     */
    @Override
    public final void showAmountDetails(int amount, int minAmount, int maxAmount, Object mainDetailList,
                                         Object otherDetailList, Amount selectedAmount, int preselectedInstallment) {
        this.maxAmount = maxAmount;
        this.amount = amount;
        this.minAmount = minAmount;
        this.mainDetailList = (PublicVehicleLoanApplicationDetailList)mainDetailList;
        this.otherDetailList = (PublicVehicleLoanApplicationDetailList)otherDetailList;
        this.selectedAmount = selectedAmount;
        this.preselectedInstallment = preselectedInstallment;
        this.rootView = this.getView();
        // This first pass runs before the views are looked up and uses the given amount, not
        // selectedAmount. It fills installments, so the final call below finds a non-empty list
        // and can apply preselectedInstallment.
        this.updateInstallments();
        // A non-null selectedAmount replaces amount, truncated to int by the cast.
        if(this.selectedAmount != null){
            this.amount = (int)this.selectedAmount.getValue();
        }
        this.amountText = (TextView) this.rootView.findViewById(R.id.creditFragmentAmountText);
        // The text is set before its watcher is added, so this first value triggers no estimate
        // request.
        this.amountText.setText(this.numberFormat.format(this.amount) + " " + this.getResources().getString(R.string.txt_currency_TL));
        amountText.addTextChangedListener(new AmountTextWatcher(this));


        this.installmentText = (TextView) this.rootView.findViewById(R.id.creditFragmentInstallmentText);
        // addTextChangedListener adds rather than replaces, so each call of this method adds
        // another watcher to both text fields.
        this.installmentText.addTextChangedListener(new InstallmentTextWatcher(this));

        // Each step button gets a click listener for single steps, a long-click listener that
        // starts repeating and a touch listener that stops it.
        this.amountUpButton = (ImageView) this.rootView.findViewById(R.id.creditFragmentMiddleIncreaseButton);
        this.amountUpButton.setOnClickListener(new AmountUpClickListener(this));
        this.amountUpButton.setOnLongClickListener(new AmountUpLongClickListener(this));
        this.amountUpButton.setOnTouchListener(new AmountUpTouchListener(this));


        this.amountDownButton = (ImageView) this.rootView.findViewById(R.id.creditFragmentMiddleDecreaseButton);
        this.amountDownButton.setOnClickListener(new AmountDownClickListener(this));
        this.amountDownButton.setOnLongClickListener(new AmountDownLongClickListener(this));
        this.amountDownButton.setOnTouchListener(new AmountDownTouchListener(this));

        this.termUpButton = (ImageView) this.rootView.findViewById(R.id.creditFragmentUpIncreaseButton);
        this.termUpButton.setOnClickListener(new TermUpClickListener(this));
        this.termUpButton.setOnLongClickListener(new TermUpLongClickListener(this));
        this.termUpButton.setOnTouchListener(new TermUpTouchListener(this));

        this.termDownButton = (ImageView) this.rootView.findViewById(R.id.creditFragmentUpDecreaseButton);
        this.termDownButton.setOnClickListener(new TermDownClickListener(this));
        this.termDownButton.setOnLongClickListener(new TermDownLongClickListener(this));
        this.termDownButton.setOnTouchListener(new TermDownTouchListener(this));

        this.totalPaymentText = (TextView) this.rootView.findViewById(R.id.creditFragmentTotalPaymentText);
        this.totalInterestText = (TextView) this.rootView.findViewById(R.id.creditFragmentTotalInterestText);
        this.interestRateText = (TextView) this.rootView.findViewById(R.id.creditFragmentInterestRateText);
        this.totalFeeText = (TextView) this.rootView.findViewById(R.id.creditFragmentTotalTaxText);

        // Final pass with all views bound: selects the term, sets the button icons and requests
        // the first estimate.
        this.updateInstallments();
    }

    /**
     * Fills the four result fields. The interest rate gets a leading "%", totalFinancingAmount is
     * rounded to a whole number, taxAmount goes to totalFeeText and totalinstallmentAmount to
     * totalInterestText, with each amount followed by the currency string. Example: 12345.6 rounds
     * to 12346 and shows as "12.346".
     */
    @Override
    public final void showEstimate(final Double interestRate, final double totalFinancingAmount, final double taxAmount,
                             final long totalinstallmentAmount) {
        this.interestRateText.setText("%" + this.numberFormat.format(interestRate));
        this.totalPaymentText.setText(this.numberFormat.format(Math.round(totalFinancingAmount)) + " " + this.getResources().getString(R.string.txt_currency_TL));
        this.totalFeeText.setText(this.numberFormat.format(taxAmount) + " " + this.getResources().getString(R.string.txt_currency_TL));
        this.totalInterestText.setText(this.numberFormat.format(totalinstallmentAmount) + " " + this.getResources().getString(R.string.txt_currency_TL));
    }

    /**
     * The hosting activity must be a BaseActivity, or the cast fails.
     */
    @Override
    public final void showWaitingDialog() {
        ((com.dorvevel.ingmobil.common.ui.BaseActivity) this.getActivity()).showWaitingDialog(R.string.loading_ellipsis);
    }

    @Override
    public final void dismissWaitingDialog() {
        this.dismissProgressDialog();
    }


    // Repeats the button's action every 50 ms while the button is held down
    final class RepeatClickRunnable implements Runnable {
        /**
         * The button whose step this chain repeats; each run posts a new runnable for the same
         * button.
         */
        protected ImageView button;

        public RepeatClickRunnable(final ImageView button) {
            this.button = button;
        }

        @Override
        public final void run() {

            try {
                // Once a touch listener clears repeating, the next run neither steps nor posts,
                // which ends the chain.
                if (VehicleLoanCalculatorFragment.this.repeating) {
                    VehicleLoanCalculatorFragment.this.adjustForButton(this.button);
                    // At 50 ms per run, a one-second hold makes about 20 steps, roughly 10000 in
                    // amount for the amount buttons.
                    VehicleLoanCalculatorFragment.this.handler.postDelayed(new RepeatClickRunnable(this.button), 50L);
                }
            }
            catch(Exception e){
                // If adjustForButton throws something it does not catch itself, postDelayed is
                // skipped, so the chain stops after logging.
                e.getLocalizedMessage();
                ErrorLogger.logError();
            }
        }

    }

}
