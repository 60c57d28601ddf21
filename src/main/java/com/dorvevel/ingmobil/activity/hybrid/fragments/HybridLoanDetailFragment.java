/*
 * Shows a loan offer page where the user picks an amount, an installment count, a payment method,
 * a first installment date and optional health and insurance answers, then asks the host either to
 * calculate or to continue. onAttach reads the loan from the response array in the arguments and
 * builds maturity-keyed maps of installments and payment methods, along with the confirmed
 * selections. onViewCreated then binds those values into the views and wires the listeners. Each
 * amount edit refilters the installments and spreads the amount over the credit, overdraft and
 * card rows, and changing an input clears loanCalculated and the selections that depend on it.
 * Continuing is refused until calculateLoanDetails has sent a request since the last change, and
 * refresh replays whichever of the two actions is pending.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.BaseHybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.OnRefreshListener;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetLoanInteractor;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.Installment;
import com.dorvevel.networking.model.common.hybrid.Loan;
import com.dorvevel.networking.model.common.hybrid.PaymentMethod;
import com.dorvevel.networking.model.response.hybrid.HibritGetLoanResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AmountFormatter2;
import unnamed.AmountRowView;
import unnamed.AnalyticsTracker;
import unnamed.DatePickerWrapper;
import unnamed.DropSideAdapter;
import unnamed.ErrorLogger;
import unnamed.FeatureFlag;
import unnamed.SelectableListFragment;

/**
 * Fragment for the loan details step of the hybrid flow. It also registers itself with the host
 * activity as the refresh listener, so a refreshed response can replay the calculate or continue
 * action.
 */
@FlowName(FlowActivityPosition.LoanDetailsPage)
public class HybridLoanDetailFragment extends BaseHybridFragment implements OnRefreshListener {
    /**
     * Bundle keys under which continueWithDetails and calculateLoanDetails hand the chosen values
     * to the hybrid action listener. KEY_IS_INSURANCE_YES, KEY_IS_HEALTHY_QUESTION and
     * KEY_INSURANCE_QUESTION appear only in the calculate request.
     */
    public static final String KEY_CONFIRMED_INSTALLMENT = "KEY_CONFIRMED_INSTALLMENT";
    public static final String KEY_CONFIRMED_LOAN_AMOUNT = "KEY_CONFIRMED_LOAN_AMOUNT";
    public static final String KEY_FIRST_INSTALLMENT_DATE = "KEY_FIRST_INSTALLMENT_DATE";
    public static final String KEY_IS_INSURANCE_YES = "KEY_IS_INSURANCE_YES";
    public static final String KEY_IS_HEALTHY = "KEY_IS_HEALTHY";
    public static final String KEY_IS_HEALTHY_QUESTION = "KEY_IS_HEALTHY_QUESTION";
    public static final String KEY_LIFE_INSURANCE = "KEY_LIFE_INSURANCE";
    public static final String KEY_INSURANCE_QUESTION = "KEY_INSURANCE_QUESTION";
    public static final String KEY_SELECTED_PAYMENT_METHOD_CODE = "KEY_SELECTED_PAYMENT_METHOD_CODE";

//region Fields and widgets

    private Double minLoanAmount;
    /**
     * Upper bound, equal to the loan's offered amount. Typed amounts above it are clamped while
     * the user types.
     */
    private Double maxLoanAmount;
    /**
     * Current amount in whole units, parsed from the integer edit field with thousands dots
     * stripped. It stays null until the first text change reaches the watcher.
     */
    private Double loanAmount;
    /**
     * Date sent as the first installment date. A null value blocks both calculate and continue.
     */
    private Date firstInstallmentDate;
    /**
     * Start-of-day and end-of-day bounds of the last date picker shown. dateSetListener uses them
     * to clamp the picked day.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * Date range allowed by the selected payment method. The date picker does nothing while
     * minInstallmentDate is null.
     */
    private Date minInstallmentDate;
    private Date maxInstallmentDate;
    /**
     * Day the date picker opens on. It is replaced by the clamped day after each pick.
     */
    private Calendar selectedDate;
    private Double confirmedLoanAmount;
    /**
     * Chosen maturity value, not a list position. A value of -1 or 0 counts as no choice when the
     * form is checked.
     */
    private int selectedInstallment;
    /**
     * Maturity from the last installment pick. Picking the same maturity again therefore keeps the
     * payment method and date.
     */
    private int previousInstallment;
    private String selectedPaymentMethodCode;
    private String selectedPaymentMethodName;
    private PaymentMethod selectedPaymentMethod;
    private boolean showPaymentMethod;
    private String paymentMethodLabel;
    private boolean showHealthQuestion;
    private boolean showInsuranceQuestion;
    private boolean hasOrangeLimit;
    /**
     * True only after calculateLoanDetails has sent a request and no input has changed since.
     * continueWithDetails requires it.
     */
    private boolean loanCalculated;
    /**
     * Decides whether refresh replays continue or calculate. It is cleared after each refresh that
     * carries responses.
     */
    private boolean continueAfterRefresh;
    /**
     * Installments keyed by maturity in ascending order. Each amount edit narrows it to the
     * installments whose min and max bracket the amount.
     */
    private SortedMap<Integer, Installment> installmentsByMaturity;
    /**
     * Payment method list for each maturity. It stays null when no installment carries methods.
     */
    private SortedMap<Integer, ArrayList<PaymentMethod>> paymentMethodsByMaturity;
    /**
     * Methods collected across all installments in installment order. Index 0 supplies the
     * defaults when the payment method section is hidden and acts as a fallback for dates.
     */
    private ArrayList<PaymentMethod> paymentMethods;

    private LinearLayout healthSection;
    private LinearLayout paymentMethodSection;
    private LinearLayout insuranceSection;
    private LinearLayout insuranceSectionContent;
    private CheckBox healthYesCheckBox;
    private CheckBox healthNoCheckBox;
    private CheckBox lifeInsuranceYesCheckBox;
    private CheckBox lifeInsuranceNoCheckBox;

    private LinearLayout creditSection;
    private LinearLayout summaryContainer;
    private AmountRowView creditRow;
    private AmountRowView overdraftRow;
    private AmountRowView cardRow;

    private TextView installmentView;
    private TextView dateView;
    private TextView paymentMethodView;
    private TextView cardWarningView;
    private TextView topMessageView;
    private TextView messageView;
    private TextView endlessCardMessageView;

    private ScrollView scrollView;
    private RelativeLayout dateLayout;

    private FloatLabelLayout installmentLayout;
    private FloatLabelLayout paymentMethodLayout;
    private SelectableListFragment installmentDropSide;
    private SelectableListFragment paymentMethodDropSide;
    private AmountView amountView;
    private View healthDivider;
    private View insuranceDivider;
    /**
     * Positions used to preselect rows in the drop-side lists. They are set to -1 after a reset.
     */
    private int installmentIndex = 0;
    private int paymentMethodIndex = 0;

    private Button calculateButton;
    private Button continueButton;

    /**
     * Checks handed to checkForm, keyed by sort order so the amount (1), health (2) and insurance
     * (3) checks keep that order. The health and insurance checks are added only when their
     * questions are shown.
     */
    private SortedMap<Integer, Validation> validations = new TreeMap<>();
    private Validation amountValidation = new Validation(1);
    private Validation healthValidation = new Validation(2);
    private Validation insuranceValidation = new Validation(3);

    private Loan loan;

    //endregion

    @Override public int getContentView() {
        return R.layout.fragment_loan_detail;
    }

    /**
     * Returns a single invoker that pairs HybridGetLoanInteractor with the method name getLoan.
     */
    @Override public List<InvokerObject> getNeededFields() {
        List<InvokerObject> list = new ArrayList<>();
        InvokerObject invoker = null;

        invoker = new InvokerObject();
        invoker.setClazz(HybridGetLoanInteractor.class);
        invoker.setMethod("getLoan");
        list.add(invoker);

        return list;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Widgets are bound only when the base class inflated a root view. The amount check is
        // registered here, unlike the health and insurance checks, which depend on the loan.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            scrollView = (ScrollView) rootView.findViewById(R.id.deposit_scroll);
            creditSection = (LinearLayout) rootView.findViewById(R.id.credit_section);
            summaryContainer = (LinearLayout) rootView.findViewById(R.id.summary_container);
            endlessCardMessageView = (TextView) rootView.findViewById(R.id.end_less_card_message);
            topMessageView = (TextView) rootView.findViewById(R.id.top_message_text);
            cardWarningView = (TextView) rootView.findViewById(R.id.warning_message_text);
            messageView = (TextView) rootView.findViewById(R.id.message);
            installmentView = (TextView) rootView.findViewById(R.id.installment);
            paymentMethodView = (TextView) rootView.findViewById(R.id.payment_method);
            amountView = (AmountView) rootView.findViewById(R.id.amount_benefits_view);
            installmentLayout = (FloatLabelLayout) rootView.findViewById(R.id.installment_layout);
            paymentMethodLayout =
                    (FloatLabelLayout) rootView.findViewById(R.id.payment_method_layout);
            paymentMethodSection =
                    (LinearLayout) rootView.findViewById(R.id.payment_method_section);
            healthSection = (LinearLayout) rootView.findViewById(R.id.is_healthy_question_layout);
            insuranceSection = (LinearLayout) rootView.findViewById(R.id.insurance_question_layout);
            insuranceSectionContent =
                    (LinearLayout) rootView.findViewById(R.id.insurance_question_layout_content);
            healthDivider = rootView.findViewById(R.id.health_question_divider);
            insuranceDivider = rootView.findViewById(R.id.insurance_question_divider);
            healthYesCheckBox = (CheckBox) rootView.findViewById(R.id.is_healthy_question_yes);
            healthNoCheckBox = (CheckBox) rootView.findViewById(R.id.is_healthy_question_no);
            lifeInsuranceYesCheckBox = (CheckBox) rootView.findViewById(R.id.life_insurance_yes);
            lifeInsuranceNoCheckBox = (CheckBox) rootView.findViewById(R.id.life_insurance_no);
            dateView = (TextView) rootView.findViewById(R.id.first_installment_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.first_installment_date_layout);

            continueButton = (Button) rootView.findViewById(R.id.calculate_continue_button);
            calculateButton = (Button) rootView.findViewById(R.id.calculate_button);

            amountValidation.setValidationMessage(getString(R.string.hybrid_loan_amount_required));
            amountValidation.setView(amountView);

            validations.put(amountValidation.getSortOrder(), amountValidation);
        }

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything below needs the loan parsed in onAttach. Without it the page stays unbound
        // and only the analytics event is sent.
        if (loan != null) {
            if (loan.getTopMessage() != null && !loan.getTopMessage().isEmpty()) {
                topMessageView.setText(loan.getTopMessage());
            } else {
                topMessageView.setVisibility(View.GONE);
            }

            messageView.setText(loan.getMessage());

            // The credit row and its section appear only when an overdraft or card row exists to
            // split the amount against. Otherwise the whole section is hidden.
            if(loan.isShowOverdraft() || loan.isShowCCard()) {
                creditRow = new AmountRowView(getActivity());
                creditRow.setDetails("İhtiyaç Kredisi",
                                     AmountFormatter2.formatCurrencyAmount(loan.getSuggestedCreditAmount()) +
                                     " TL", !loan.isShowCCard() && !loan.isShowOverdraft(), false);
                summaryContainer.addView(creditRow);
            } else {
                creditSection.setVisibility(View.GONE);
            }

            // The overdraft row starts with the orange-limit overdraft amount, and the watcher
            // below rewrites that amount as the user types.
            if (loan.isShowOverdraft()) {
                overdraftRow = new AmountRowView(getActivity());
                overdraftRow.setDetails("Destek Hesap",
                                        AmountFormatter2.formatCurrencyAmount(loan.getOrangeLimitAvailableOverdraft()) +
                                        " TL", !loan.isShowCCard(), !loan.isEnabledOverdraft());
                summaryContainer.addView(overdraftRow);
            }

            // The card row starts with the available card limit. It is disabled when the loan says
            // the card is not enabled.
            if (loan.isShowCCard()) {
                cardRow = new AmountRowView(getActivity());
                cardRow.setDetails("Kredi Kartı",
                                   AmountFormatter2.formatCurrencyAmount(loan.getOrangeLimitAvailableCCard()) +
                                   " TL", true, !loan.isEnabledCCard());
                summaryContainer.addView(cardRow);

                // With the flag on, the endless card message shows exactly when the card is not
                // enabled.
                if(FeatureFlag.ShowEndlessLoanCardDisableMessage.isActive()) {
                    endlessCardMessageView.setVisibility(loan.isEnabledCCard() ? View.GONE : View.VISIBLE);
                }
            }

            // The card warning shows only when it is non-empty; otherwise its view is removed from
            // the layout.
            if (loan.getCCardWarning() != null && !loan.getCCardWarning().isEmpty()) {
                cardWarningView.setText(loan.getCCardWarning());
            } else {
                cardWarningView.setVisibility(View.GONE);
            }

            // The integer part is editable only when the loan allows it. The fraction part is
            // disabled further down in any case.
            if (loan.getLoanAmountEditable()) {
                amountView.setClickable(true);
                amountView.getEtAmountDecimal().setEnabled(true);
            } else {
                amountView.setClickable(false);
                amountView.getEtAmountDecimal().setEnabled(false);
            }

            // Runs on every edit of the integer field. It clamps the amount, refilters
            // installments, resets choices when the amount changes, and updates the split rows.
            amountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Strips thousands dots, so 12.500 becomes 12500. Empty text is treated as 0.
                    String loanAmount = s.toString().replace(".", "");
                    // The map is rebuilt from the full installment list on each edit, so
                    // installments hidden by an earlier amount can come back.
                    installmentsByMaturity = new TreeMap<Integer, Installment>();
                    if (loanAmount == null || loanAmount.isEmpty()) {
                        loanAmount = "0";
                    }

                    // Amounts above the offer are clamped to it and a warning is shown. The
                    // watcher is removed while the text is rewritten, so that rewrite does not
                    // re-enter this method, and is added back afterwards.
                    if (Double.parseDouble(loanAmount) > loan.getOfferedLoanAmount()) {
                        loanAmount = String.valueOf(loan.getOfferedLoanAmount().intValue());
                        amountView.getEtAmountDecimal().removeTextChangedListener(this);
                        amountView.setAmount(String.valueOf(loan.getOfferedLoanAmount()));
                        amountView.getEtAmountDecimal()
                                .setSelection(amountView.getEtAmountDecimal().length());
                        Validation dialog = new Validation();
                        dialog.setValidationMessage(getString(R.string.hybrid_loan_limit_overrun));
                        validationAnimation(dialog, amountView, scrollView);
                        amountView.getEtAmountDecimal().addTextChangedListener(this);
                    }

                    // Bounds are inclusive. For example, with an amount of 5000, a 12-month
                    // installment ranged 1000 to 20000 is kept and a 36-month one ranged 10000 to
                    // 50000 is dropped.
                    for (Installment installment : loan.getInstallmentList()) {
                        if (!loanAmount.equals("") && Double.parseDouble(loanAmount) >=
                                                      installment.getMinAmount() &&
                            Double.parseDouble(loanAmount) <= installment.getMaxAmount()) {
                            installmentsByMaturity.put(installment.getMaturity(), installment);
                        }
                    }

                    try {
                        // A change from the previously parsed amount invalidates the calculation
                        // and clears the installment, date and payment method, because the allowed
                        // installments may differ. The first parse, while loanAmount is still
                        // null, clears nothing.
                        if (HybridLoanDetailFragment.this.loanAmount != null) {
                            double currentLoanAmount =
                                    Double.parseDouble(loanAmount.replaceAll("\\.", ""));
                            if (HybridLoanDetailFragment.this.loanAmount != currentLoanAmount) {
                                installmentView.setText("");
                                dateView.setText("");
                                paymentMethodView.setText("");
                                // Detaching the date click listener stops the picker until a new
                                // installment or payment method is chosen.
                                dateLayout.setOnClickListener(null);
                                loanCalculated = false;
                                installmentIndex = -1;
                                paymentMethodIndex = -1;
                                selectedInstallment = -1;
                                previousInstallment = -1;
                            }
                        }

                        loanAmount = loanAmount.replaceAll("\\.", "");
                        // The outer field is updated only after the comparison above, so the
                        // comparison sees the old amount.
                        HybridLoanDetailFragment.this.loanAmount = Double.parseDouble(loanAmount);
                    } catch (NumberFormatException e) {
                        getTAG();
                        e.getMessage();
                        ErrorLogger.logError();
                    }

                    // The part of the loan above the suggested credit uses up the overdraft
                    // limit first, then the credit card limit.
                    if (loan != null && HybridLoanDetailFragment.this.loanAmount != null) {
                        // Example: with suggested credit 10000, overdraft 3000 and card 5000, an
                        // amount of 12000 leaves 2000 after credit. The credit row shows 0, the
                        // overdraft row shows 3000 - 2000 = 1000 and the card row resets to 5000.
                        // An amount of 8000 gives -2000, so the credit row shows 2000 and both
                        // limits stay full.
                        double newAmount = 0;
                        if (creditRow != null) {
                            newAmount =
                                    HybridLoanDetailFragment.this.loanAmount - loan.getSuggestedCreditAmount();
                            if (newAmount >= 0) {
                                creditRow.setAmount("0 TL");
                            } else {
                                creditRow.setAmount(AmountFormatter2.formatCurrencyAmount(newAmount * -1) +
                                                    " TL");
                                if (overdraftRow != null) {
                                    overdraftRow.setAmount(AmountFormatter2.formatCurrencyAmount(loan.getOrangeLimitAvailableOverdraft())+" TL");
                                }
                                if (cardRow != null) {
                                    cardRow.setAmount(AmountFormatter2.formatCurrencyAmount(loan.getOrangeLimitAvailableCCard())+" TL");
                                }
                            }
                        }

                        // Runs only when the amount exceeds the suggested credit, and takes the
                        // excess out of the overdraft limit.
                        if (overdraftRow != null && newAmount > 0) {
                            newAmount -= loan.getOrangeLimitAvailableOverdraft();
                            if (newAmount >= 0) {
                                overdraftRow.setAmount("0 TL");
                            } else {
                                overdraftRow.setAmount(AmountFormatter2.formatCurrencyAmount(newAmount * -1) +
                                                    " TL");
                                if (cardRow != null) {
                                    cardRow.setAmount(AmountFormatter2.formatCurrencyAmount(loan.getOrangeLimitAvailableCCard())+" TL");
                                }
                            }
                        }

                        // Whatever is still left after the overdraft comes out of the card limit.
                        // A negative remainder is shown as the card amount still free.
                        if (cardRow != null && newAmount > 0) {
                            newAmount -= loan.getOrangeLimitAvailableCCard();
                            if (newAmount >= 0) {
                                cardRow.setAmount("0 TL");
                            } else {
                                newAmount = (-1 * newAmount);
                                cardRow.setAmount(AmountFormatter2.formatCurrencyAmount(newAmount) +
                                                    " TL");
                            }
                        }

                    }
                }
            });

            // When the field loses focus with an amount below minLoanAmount, a warning is shown.
            // The amount itself is left unchanged.
            amountView.getEtAmountDecimal()
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override public void onFocusChange(View view, boolean b) {
                            if (!b) {
                                if (loanAmount < minLoanAmount) {
                                    Validation dialog = new Validation();
                                    dialog.setValidationMessage(
                                            getString(R.string.hybrid_loan_lower_limit_overrun));
                                    validationAnimation(dialog, amountView, scrollView);
                                }
                            }
                        }
                    });

            // The watchers above are attached before this initial value is written, so any text
            // change it causes goes through them.
            amountView.setAmount(String.valueOf(loan.getConfirmedLoanAmount()));
            maxLoanAmount = loan.getOfferedLoanAmount();
            amountView.setCurrency(getString(R.string.tl));
            amountView.getEtAmountFraction().setEnabled(false);
            amountView.getEtAmountDecimal().setPadding(0, 0, 0, 0);
            amountView.getEtAmountDecimal().setImeOptions(EditorInfo.IME_ACTION_DONE);

            // Sorting uses Installment's natural ordering, so it must be Comparable. The first
            // element's minimum becomes the lower bound, so the list must not be empty.
            Object[] array = loan.getInstallmentList().toArray();

            Arrays.sort(array);

            minLoanAmount = ((Installment) array[0]).getMinAmount();

            // Shows the confirmed maturity restored in onAttach.
            installmentView.setText(String.valueOf(selectedInstallment));
            if (paymentMethodLabel != null) {
                paymentMethodView.setText(paymentMethodLabel);
            }

            // The installment picker opens only when the loan says installments are editable.
            // Otherwise the layout is made unclickable.
            if (loan != null && loan.getLoanInstallmentEditable() != null &&
                loan.getLoanInstallmentEditable()) {
                installmentLayout.setClickable(true);
                installmentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // installmentsByMaturity is the amount-filtered map, so only installments
                        // valid for the current amount are offered. installmentIndex preselects
                        // the current one.
                        if (installmentsByMaturity != null) {
                            installmentDropSide = SelectableListFragment.newInstance(
                                    new ArrayList<>(installmentsByMaturity.values()),
                                    installmentIndex, getString(R.string.hybrid_installment),
                                    false);
                            installmentDropSide.selectionListener =
                                    new DropSideAdapter.DropSideListener() {
                                        @Override public void onDropSideListItemSelected(
                                                Object data) {
                                            // The selected position is mapped back to a maturity
                                            // through the same ascending values order the list was
                                            // built from.
                                            int index = (int) data;
                                            // Without a payment method step, the date picker
                                            // becomes usable as soon as a maturity is picked.
                                            // Otherwise it waits for the payment method click.
                                            if (!showPaymentMethod) {
                                                dateLayout.setOnClickListener(dateClickListener);
                                            }
                                            ArrayList<Installment> installments = new ArrayList(
                                                    installmentsByMaturity.values());
                                            selectedInstallment =
                                                    installments.get(index).getMaturity();
                                            installmentView.setText(
                                                    String.valueOf(selectedInstallment));
                                            installmentIndex = index;
                                            ((BaseActivity) getActivity()).closeDropSideView();
                                            // Only a different maturity clears the payment method
                                            // and date and invalidates the calculation, since each
                                            // maturity has its own method list.
                                            if (previousInstallment != selectedInstallment) {
                                                previousInstallment = selectedInstallment;
                                                loanCalculated = false;
                                                paymentMethodView.setText("");
                                                dateView.setText("");
                                                paymentMethodIndex = -1;
                                                selectedPaymentMethod = null;
                                                selectedPaymentMethodCode = null;
                                                selectedPaymentMethodName = null;
                                                firstInstallmentDate = null;
                                            }
                                        }
                                    };
                            ((BaseActivity) getActivity()).createDropSideView(installmentDropSide,
                                                                              true);
                        }
                    }
                });
            } else {
                installmentLayout.setClickable(false);
                installmentLayout.setOnClickListener(null);
            }

            if (showPaymentMethod) {
                paymentMethodSection.setVisibility(View.VISIBLE);
            }

            // Opens the methods for the current maturity. If no maturity is selected (-1) or the
            // maturity has no method list, the lookup yields null and nothing opens.
            paymentMethodLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reattaches the date picker that an amount change detached.
                    dateLayout.setOnClickListener(dateClickListener);
                    final ArrayList<PaymentMethod> paymentMethodList =
                            paymentMethodsByMaturity.get(selectedInstallment);
                    if (paymentMethods != null && paymentMethodList != null &&
                        paymentMethodList.size() > 0) {
                        paymentMethodDropSide =
                                SelectableListFragment.newInstance(paymentMethodList,
                                                                   paymentMethodIndex, getString(
                                                R.string.hybrid_loan_payment_method), false);
                        paymentMethodDropSide.selectionListener =
                                new DropSideAdapter.DropSideListener() {
                                    @Override public void onDropSideListItemSelected(Object data) {
                                        int index = (int) data;
                                        selectedPaymentMethod = paymentMethodList.get(index);
                                        // A first pick or a different code invalidates the
                                        // calculation. Picking the same code again keeps it.
                                        if (selectedPaymentMethodCode == null) {
                                            loanCalculated = false;
                                        } else if (!selectedPaymentMethodCode.equals(
                                                selectedPaymentMethod.getPaymentMethodCode())) {
                                            loanCalculated = false;
                                        }

                                        selectedPaymentMethodCode = selectedPaymentMethod.getPaymentMethodCode();
                                        selectedPaymentMethodName = selectedPaymentMethod.getPaymentMethodName();
                                        maxInstallmentDate =
                                                selectedPaymentMethod.getFirstInstallmentMaxDate();
                                        minInstallmentDate =
                                                selectedPaymentMethod.getFirstInstallmentMinDate();

                                        paymentMethodView.setText(selectedPaymentMethodName);
                                        // Each pick resets the date to the method's earliest
                                        // allowed day and moves the picker's start there.
                                        dateView.setText(DateConverter.formatDateDDMMYYYY(minInstallmentDate));
                                        selectedDate = Calendar.getInstance();
                                        selectedDate.setTime(minInstallmentDate);
                                        paymentMethodIndex = index;
                                        firstInstallmentDate = minInstallmentDate;
                                        ((BaseActivity) getActivity()).closeDropSideView();
                                    }
                                };
                        ((BaseActivity) getActivity()).createDropSideView(paymentMethodDropSide,
                                                                          true);
                    }
                }
            });

            // The health question is hidden when not asked. Its validation is then never
            // registered, and KEY_IS_HEALTHY is sent as false.
            if (!showHealthQuestion) {
                healthSection.setVisibility(View.GONE);
                healthDivider.setVisibility(View.GONE);
            } else {
                // The two checkboxes act as a radio pair. Either click invalidates the
                // calculation.
                healthYesCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        healthYesCheckBox.setChecked(true);
                        healthNoCheckBox.setChecked(false);
                        loanCalculated = false;
                    }
                });

                healthNoCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        healthNoCheckBox.setChecked(true);
                        healthYesCheckBox.setChecked(false);
                        loanCalculated = false;
                    }
                });

                // The health check points at the section and at both boxes, so checkForm can test
                // that one of them is chosen.
                healthValidation.setValidationMessage(
                        getString(R.string.hybrid_loan_healthy_required));
                healthValidation.setView(healthSection);
                healthValidation.setViews(new CheckBox[]{healthYesCheckBox, healthNoCheckBox});
                validations.put(healthValidation.getSortOrder(), healthValidation);
            }

            // The insurance question follows the same pattern as the health question, with its own
            // validation at sort order 3.
            if (!showInsuranceQuestion) {
                insuranceSection.setVisibility(View.GONE);
                insuranceDivider.setVisibility(View.GONE);
            } else {
                lifeInsuranceYesCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        lifeInsuranceYesCheckBox.setChecked(true);
                        lifeInsuranceNoCheckBox.setChecked(false);
                        loanCalculated = false;
                    }
                });

                lifeInsuranceNoCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        lifeInsuranceNoCheckBox.setChecked(true);
                        lifeInsuranceYesCheckBox.setChecked(false);
                        loanCalculated = false;
                    }
                });

                insuranceValidation.setValidationMessage(
                        getString(R.string.hybrid_loan_life_insurance_required));
                insuranceValidation.setView(insuranceSectionContent);
                insuranceValidation.setViews(new CheckBox[]{lifeInsuranceYesCheckBox,
                                             lifeInsuranceNoCheckBox});
                validations.put(insuranceValidation.getSortOrder(), insuranceValidation);
            }

            // Shows the date chosen in onAttach. selectedDate starts at today until a payment
            // method pick moves it.
            dateView.setText(DateConverter.formatDateDDMMYYYY(firstInstallmentDate));
            selectedDate = Calendar.getInstance();

            // The picker is wired even before any choice is made, because dateClickListener
            // returns early while minInstallmentDate is null.
            dateLayout.setOnClickListener(dateClickListener);

            // Continue needs a calculate since the last change; both buttons run the same field
            // checks first.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    continueWithDetails();
                }
            });

            calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    calculateLoanDetails();
                }
            });


            // Reports the page state together with the orange-limit flag from the response.
            trackHybridAdobeState("kredi_detaylari", hasOrangeLimit);
        }

        //logEvent in facebook
        AnalyticsTracker.getInstance(getContext()).trackEvent("fb_mobile_purchase", null);
    }

    /**
     * Runs before the view methods, so the loan and the derived maps are ready when onViewCreated
     * binds them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to HybridActivity, so this fragment expects to live in one.
        if (getActivity() != null) {
            ((HybridActivity) getActivity()).setOnRefreshListener(this);
        }
        if (getArguments() != null &&
            getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
            ArrayList<HibritResponse> responses =
                    (ArrayList<HibritResponse>) getArguments().getSerializable(
                            HybridActivity.RESPONSE_ARRAY);
            if (responses != null) {
                for (HibritResponse hibritResponse : responses) {
                    // Only a HibritGetLoanResponse supplies the loan. A later one in the list
                    // would overwrite the values taken from an earlier one.
                    if (hibritResponse.getResponse() instanceof HibritGetLoanResponse) {
                        loan =
                                ((HibritGetLoanResponse) hibritResponse.getResponse()).getLoan();
                        hasOrangeLimit =
                                ((HibritGetLoanResponse) hibritResponse.getResponse()).isHasOrangeLimit();

                        List<Installment> installmentList = loan.getInstallmentList();
                        showPaymentMethod = loan.isShowPaymentMethod();
                        showHealthQuestion = loan.getIsHealthyQuestion();
                        showInsuranceQuestion = loan.getInsuranceQuestion();
                        confirmedLoanAmount = loan.getConfirmedLoanAmount();
                        // Unlike the watcher's filtered map, this first map holds every
                        // installment.
                        installmentsByMaturity = new TreeMap<Integer, Installment>();

                        for (Installment installment : installmentList) {
                            // For duplicate maturities, the last installment wins.
                            installmentsByMaturity.put(installment.getMaturity(), installment);
                            if (installment.getPaymentMethodList() != null) {
                                for (PaymentMethod method : installment.getPaymentMethodList()) {

                                    if (paymentMethods == null) {
                                        paymentMethods = new ArrayList<>();
                                    }

                                    paymentMethods.add(method);

                                    // The method matching the confirmed code restores the earlier
                                    // choice: its dates, name and code.
                                    if (loan.getConfirmedPaymentMethodCode() != null && loan.getConfirmedPaymentMethodCode()
                                            .equals(method.getPaymentMethodCode())) {
                                        firstInstallmentDate = method.getFirstInstallmentMinDate();
                                        minInstallmentDate = method.getFirstInstallmentMinDate();
                                        maxInstallmentDate = method.getFirstInstallmentMaxDate();
                                        paymentMethodLabel = method.getPaymentMethodName();
                                        selectedPaymentMethodCode = method.getPaymentMethodCode();
                                        // If that method has no earliest date, the loan's own
                                        // first installment date is used instead.
                                        if (firstInstallmentDate == null &&
                                            loan.getFirstInstallmentDate() != null) {
                                            firstInstallmentDate = loan.getFirstInstallmentDate();
                                        }

                                        // If the date formats as "-", the earliest date of the
                                        // first collected method replaces it.
                                        String firstDate =
                                                DateConverter.formatDateDDMMYYYY(firstInstallmentDate);
                                        if (firstInstallmentDate != null && firstDate != null &&
                                            firstDate.equals("-") && paymentMethods != null &&
                                            paymentMethods.size() > 0 && paymentMethods.get(0)
                                                    .getFirstInstallmentMinDate() != null) {
                                            firstInstallmentDate = paymentMethods.get(0)
                                                    .getFirstInstallmentMinDate();
                                        }
                                    }

                                    if (paymentMethodsByMaturity == null) {
                                        paymentMethodsByMaturity =
                                                new TreeMap<Integer, ArrayList<PaymentMethod>>();
                                    }

                                    // Every method of an installment puts the same list again, so
                                    // the map ends with one list per maturity.
                                    paymentMethodsByMaturity.put(installment.getMaturity(),
                                            installment.getPaymentMethodList());
                                }
                            }

                            // With the payment method step hidden, the first collected method
                            // fills the dates, label and code, replacing any confirmed method. It
                            // runs after each installment but reads index 0 each time.
                            if (!showPaymentMethod && paymentMethods != null &&
                                paymentMethods.size() > 0 && paymentMethods.get(0) != null) {
                                firstInstallmentDate =
                                        paymentMethods.get(0).getFirstInstallmentMinDate();
                                maxInstallmentDate =
                                        paymentMethods.get(0).getFirstInstallmentMaxDate();
                                minInstallmentDate =
                                        paymentMethods.get(0).getFirstInstallmentMinDate();
                                paymentMethodLabel = paymentMethods.get(0).getPaymentMethodName();
                                selectedPaymentMethodCode =
                                        paymentMethods.get(0).getPaymentMethodCode();
                            }
                        }
                    }
                }

                // Both fields start at the confirmed maturity, so reopening the picker on the same
                // value keeps the restored method and date.
                selectedInstallment = loan.getConfirmedInstallment();
                previousInstallment = loan.getConfirmedInstallment();
                // Finds the confirmed maturity's position in ascending key order. For keys 12, 24
                // and 36 with 24 confirmed, installmentIndex becomes 1.
                int index = -1;
                for (Integer maturity : installmentsByMaturity.keySet()) {
                    index++;
                    if (installmentsByMaturity.get(maturity).getMaturity() == selectedInstallment) {
                        installmentIndex = index;
                    }
                }
                // Finds the confirmed method's position within its maturity's list so the
                // drop-side can preselect it. No position matches when no code was chosen.
                ArrayList<PaymentMethod> paymentMethods =
                        paymentMethodsByMaturity.get(previousInstallment);
                if (paymentMethods != null) {
                    for (int i = 0; i < paymentMethods.size(); i++) {
                        if (paymentMethods.get(i)
                                .getPaymentMethodCode()
                                .equals(selectedPaymentMethodCode)) {
                            paymentMethodIndex = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the host with fresh responses. A bundle without a response array is ignored.
     */
    @Override public void refresh(Bundle refreshData) {
        if (refreshData == null ||
            refreshData.getSerializable(HybridActivity.RESPONSE_ARRAY) == null) {
            return;
        }

        ArrayList<HibritResponse> responses =
                (ArrayList<HibritResponse>) refreshData.getSerializable(
                        HybridActivity.RESPONSE_ARRAY);
        if (responses != null) {
            // Replays continue or calculate with the current field values, then clears the flag so
            // the next refresh defaults to calculate.
            if (continueAfterRefresh) {
                continueWithDetails();
            } else {
                calculateLoanDetails();
            }
            continueAfterRefresh = false;
        }
    }

    /**
     * Opens the date picker limited to the selected payment method's window.
     */
    View.OnClickListener dateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // This needs selectedDate to be set, and does nothing until minInstallmentDate is set.
            // maxInstallmentDate falls back to the first known payment method's max date.
            if (minInstallmentDate == null) {
                return;
            }
            // The dialog opens on selectedDate, which must be non-null.
            DatePickerWrapper dialog =
                    new DatePickerWrapper(getActivity(), dateSetListener,
                                          selectedDate.get(Calendar.YEAR),
                                          selectedDate.get(Calendar.MONTH),
                                          selectedDate.get(Calendar.DAY_OF_MONTH));

            Calendar cal = Calendar.getInstance();
            if (maxInstallmentDate == null && paymentMethods != null &&
                paymentMethods.size() > 0) {
                maxInstallmentDate = paymentMethods.get(0).getFirstInstallmentMaxDate();
            }
            // The upper bound is pushed to the last millisecond of its day (23:59:59.999), so the
            // whole day stays selectable.
            cal.setTime(maxInstallmentDate);
            cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));

            // On API 21 and later, unless min and max are the same instant, the bound moves one
            // more day. A max on the 20th then allows up to the end of the 21st.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                maxInstallmentDate.compareTo(minInstallmentDate) != 0) {
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }

            // Samsung devices on Lollipop get one more day added to the max date
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                maxInstallmentDate.compareTo(minInstallmentDate) != 0) {
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }

            // The lower bound is pulled to the first millisecond of its day.
            Calendar minCal = Calendar.getInstance();
            minCal.setTime(minInstallmentDate);
            minCal.set(Calendar.HOUR_OF_DAY, minCal.getMinimum(Calendar.HOUR_OF_DAY));
            minCal.set(Calendar.MINUTE, minCal.getMinimum(Calendar.MINUTE));
            minCal.set(Calendar.SECOND, minCal.getMinimum(Calendar.SECOND));
            minCal.set(Calendar.MILLISECOND, minCal.getMinimum(Calendar.MILLISECOND));
            dialog.dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
            dialog.dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            dialog.dialog.show();
            // Saved so dateSetListener can clamp against the exact bounds shown.
            minDate = minCal.getTime();
            maxDate = cal.getTime();
        }
    };

    /**
     * Stores the picked day and clamps it to the last bounds shown. It updates the date field and
     * invalidates the calculation when the day changes.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override public void onDateSet(DatePicker view, int year, int monthOfYear,
                                        int dayOfMonth) {
            // Only year, month and day are set; the time of day from the earlier value stays.
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, monthOfYear);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // When AmountFormatter2.isNotExpired is false against minDate, the pick is replaced
            // with minDate. Otherwise, when isExpired is false against maxDate, it is replaced
            // with maxDate.
            if (minDate != null && maxDate != null) {
                Calendar cal = Calendar.getInstance();
                if (!AmountFormatter2.isNotExpired(dayOfMonth, monthOfYear, year, minDate)) {
                    cal.setTime(minDate);
                    selectedDate = cal;
                } else if (!AmountFormatter2.isExpired(dayOfMonth, monthOfYear, year, maxDate)) {
                    cal.setTime(maxDate);
                    selectedDate = cal;
                }
            }

            Date newDate = selectedDate.getTime();
            String formattedNewDate =
                    DateConverter.formatDate(newDate, DateConverter.DateFormatType.DDMMYYYYWithDot,
                                             DateConverter.DateLocaleLanguage.TR);
            // Comparing formatted strings means only a change of day, not of time, invalidates the
            // calculation. When no date existed before, nothing is invalidated.
            if (firstInstallmentDate != null) {
                String formattedOldDate = DateConverter.formatDate(firstInstallmentDate,
                                                                   DateConverter.DateFormatType.DDMMYYYYWithDot,
                                                                   DateConverter.DateLocaleLanguage.TR);
                if (!formattedNewDate.equals(formattedOldDate)) {
                    loanCalculated = false;
                }
            }

            firstInstallmentDate = newDate;
            dateView.setText(formattedNewDate);
        }
    };

    /**
     * Sends the confirmed values onward, but only after a calculate and when every check passes.
     */
    private void continueWithDetails()
    {
        // Without a calculate since the last change, only an alert is shown.
        if(!loanCalculated){
            Validation dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_please_click_calculate_button));
            createAlertDialog(getString(R.string.warning), dialog.getValidationMessage(),
                    getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog1, int which) {
                            dialog1.dismiss();
                        }
                    }, true).show();
            return;
        }

        // checkForm runs before the chain, but its result counts only after the amount,
        // installment, method and date checks pass. The first failing check shows its message and
        // stops.
        boolean checkParent = checkForm(validations);
        Validation dialog = new Validation();
        if (loanAmount > maxLoanAmount) {
            dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_loan_limit_overrun));
            validationAnimation(dialog, amountView, scrollView);
        } else if (loanAmount < minLoanAmount) {
            dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_loan_lower_limit_overrun));
            validationAnimation(dialog, amountView, scrollView);
        } else if (selectedInstallment <= 0) {
            dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_installment_required));
            validationAnimation(dialog, installmentView, scrollView);
        } else if (selectedPaymentMethodCode == null && showPaymentMethod) {
            dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_loan_payment_method_required));
            validationAnimation(dialog, paymentMethodView, scrollView);
        } else if (firstInstallmentDate == null) {
            dialog = new Validation();
            dialog.setValidationMessage(getString(R.string.hybrid_loan_program_date_required));
            validationAnimation(dialog, dateView, scrollView);
        } else if (!checkParent && mValidationMessage != null) {
            dialog.setValidationMessage(mValidationMessage);
            validationAnimation(dialog, tempView, scrollView);
            if(getActivity() instanceof BaseHybridActivity) {
                INGError ingError = new INGError(dialog.getValidationMessage());
                // An amount field failure is tagged with its own error code.
                if(tempView.equals(amountView)) {
                    ingError.setErrorCode("Kredi_Tutari");
                }
                ((BaseHybridActivity) getActivity()).trackError(ingError, FlowActivityPosition.LoanDetailsPage);
            }
            // Clears the inherited hint after reporting.
            mParentHint = null;
        } else {
            // The health and insurance values come from the yes boxes, so an unanswered or hidden
            // question is sent as false. The fraction digits are added back onto the whole amount.
            Bundle responseBundle = new Bundle();
            responseBundle.putDouble(KEY_CONFIRMED_LOAN_AMOUNT, addFractionToAmount(loanAmount));
            responseBundle.putSerializable(KEY_FIRST_INSTALLMENT_DATE, firstInstallmentDate);
            responseBundle.putInt(KEY_CONFIRMED_INSTALLMENT, selectedInstallment);
            responseBundle.putString(KEY_SELECTED_PAYMENT_METHOD_CODE, selectedPaymentMethodCode);
            responseBundle.putBoolean(KEY_IS_HEALTHY, healthYesCheckBox.isChecked());
            responseBundle.putBoolean(KEY_LIFE_INSURANCE, lifeInsuranceYesCheckBox.isChecked());
            getOnHybridActionListener().onContinue(responseBundle);
        }
    }

    /**
     * Runs the same checks as continue but without needing a prior calculate. On success it asks
     * the host to calculate and marks the form calculated.
     */
    private void calculateLoanDetails()
    {
        boolean checkParent = checkForm(validations);
        Validation dialog = new Validation();
        String errorMessage = null;
        if (loanAmount > maxLoanAmount) {
            dialog = new Validation();
            errorMessage = getString(R.string.hybrid_loan_limit_overrun);
            dialog.setValidationMessage(errorMessage);
            validationAnimation(dialog, amountView, scrollView);
        } else if (loanAmount < minLoanAmount) {
            dialog = new Validation();
            errorMessage = getString(R.string.hybrid_loan_lower_limit_overrun);
            dialog.setValidationMessage(errorMessage);
            validationAnimation(dialog, amountView, scrollView);
        } else if (selectedInstallment <= 0) {
            dialog = new Validation();
            errorMessage = getString(R.string.hybrid_installment_required);
            dialog.setValidationMessage(errorMessage);
            validationAnimation(dialog, installmentView, scrollView);
        } else if (selectedPaymentMethodCode == null && showPaymentMethod) {
            dialog = new Validation();
            errorMessage = getString(R.string.hybrid_loan_payment_method_required);
            dialog.setValidationMessage(errorMessage);
            validationAnimation(dialog, paymentMethodView, scrollView);
        } else if (firstInstallmentDate == null) {
            dialog = new Validation();
            errorMessage = getString(R.string.hybrid_loan_program_date_required);
            dialog.setValidationMessage(errorMessage);
            validationAnimation(dialog, dateView, scrollView);
        } else if (!checkParent && mValidationMessage != null) {
            dialog.setValidationMessage(mValidationMessage);
            validationAnimation(dialog, tempView, scrollView);
            if(getActivity() instanceof BaseHybridActivity) {
                INGError ingError = new INGError(dialog.getValidationMessage());
                if(tempView.equals(amountView)) {
                    ingError.setErrorCode("Kredi_Tutari");
                }
                ((BaseHybridActivity) getActivity()).trackError(ingError, FlowActivityPosition.LoanDetailsPage);
            }
            mParentHint = null;
        } else {
            Bundle requestBundle = new Bundle();
            requestBundle.putInt(KEY_CONFIRMED_INSTALLMENT, selectedInstallment);
            requestBundle.putDouble(KEY_CONFIRMED_LOAN_AMOUNT, addFractionToAmount(loanAmount));
            requestBundle.putSerializable(KEY_FIRST_INSTALLMENT_DATE, firstInstallmentDate);
            // Unlike continue, the request also passes the loan's own insurance flags and whether
            // the health question was asked.
            requestBundle.putBoolean(KEY_INSURANCE_QUESTION, loan.getInsuranceQuestion());
            requestBundle.putBoolean(KEY_IS_INSURANCE_YES, loan.getLifeInsurance());
            requestBundle.putBoolean(KEY_IS_HEALTHY, healthYesCheckBox.isChecked());
            requestBundle.putBoolean(KEY_IS_HEALTHY_QUESTION, loan.getIsHealthyQuestion());
            requestBundle.putBoolean(KEY_LIFE_INSURANCE, lifeInsuranceYesCheckBox.isChecked());
            requestBundle.putString(KEY_SELECTED_PAYMENT_METHOD_CODE, selectedPaymentMethodCode);
            getOnHybridActionListener().onCalculateLoanDetail(requestBundle);
            // Marked calculated as soon as the request is handed off, not when a result arrives.
            loanCalculated = true;
        }
        // Only the first five checks set errorMessage, so each failure is reported once.
        if(errorMessage != null) {
            if(getActivity() instanceof BaseHybridActivity) {
                INGError ingError = new INGError(errorMessage);
                ((BaseHybridActivity) getActivity()).trackError(ingError, FlowActivityPosition.LoanDetailsPage);
            }
            mParentHint = null;
        }
    }

    /**
     * Adds the fraction field's value to the whole amount, reading it as hundredths.
     */
    private double addFractionToAmount(Double entityAmount) {
        double fraction = 0;
        // The fraction text is read as a number and divided by 100. For example, 50 becomes 0.5,
        // so 12500 turns into 12500.5.
        fraction = Double.parseDouble(amountView.getEtAmountFraction().getText().toString());
        fraction = fraction / 100;

        return entityAmount + fraction;
    }
}
