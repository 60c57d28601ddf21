/*
 * Shows an amount that is read-only until the edit icon is tapped, then lets the user change it in
 * an AmountView with confirm and cancel buttons. Tapping edit enables the AmountView's two input
 * fields and saves the shown amount in originalValue. While editing is true, each filled callback
 * from the AmountView writes the amount into the stored value. Confirm commits the view's amount
 * and cancel writes back originalValue; both return to display mode through endEditing.
 * showValueOnUI copies the stored Amount and its currency into the view, and it is where the
 * filled listener is attached.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

/**
 * Amount text component
 * <p/>
 */
public class ComponentEditableAmount extends FormComponentAdapter<Amount> implements
        View.OnClickListener,
        AmountView.OnAmountFilledListener {

    private transient AmountView amountView;
    private String hint;
    private transient FloatLabelLayout floatLabel;
    private transient View displayView;

    private transient ImageView editIcon;
    private transient View confirmButton;

    private transient View cancelButton;

    private String contentDesc;

    private int maxLength;

    /**
     * Passed to AmountView.setPrecitionEnabled in getView and in its setter.
     */
    private boolean precisionEnabled = true;

    private boolean showCurrencySymbol = true;

    /**
     * -1 marks that no edit is in progress. updateAmount ignores it, so ending an edit that never
     * started leaves the value unchanged.
     */
    private double originalValue = -1;
    /**
     * True only between the edit tap and endEditing; onAmountFilled acts only while it is set.
     */
    private boolean editing = false;

    private Currency currency;
    private Amount amount;

    /**
     * Constructor of component
     *
     * @param tag          Tag of component
     * @param hint         Hint of component
     * @param defaultValue Default value of amount component
     */
    public ComponentEditableAmount(String tag, String hint, Amount defaultValue) {
        super(tag);
        this.amount = defaultValue;
        setValue(defaultValue);
        this.hint = hint;
    }

    /**
     * {@inheritDoc}
     *
     * @return View of amount component
     */
    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.formsequencer_component_editable_amount, container, false);
        floatLabel = (FloatLabelLayout) view.findViewById(R.id.floatLabel);
        editIcon = (ImageView) view.findViewById(R.id.imageView_edit);
        displayView = view.findViewById(R.id.displayView);
        confirmButton = view.findViewById(R.id.confirmButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        amountView = (AmountView) view.findViewById(R.id.amountView);

        // Zero means no limit was set, so the AmountView keeps its own maximum.
        if (maxLength != 0) {
            amountView.setMaxLength(maxLength);
        }

        floatLabel.setmHint(hint);

        amountView.setPrecitionEnabled(precisionEnabled);

        amountView.setContentDesc(contentDesc);

        editIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Starts in display mode with both inputs disabled. originalValue is still -1 here, so no
        // amount is written.
        endEditing(false);

        return view;
    }

    /**
     * {@inheritDoc}
     * Update value on UI
     */
    @Override
    public void showValueOnUI() {
        // The filled listener is detached while the view is updated, so changes made here are not
        // written back as user edits; it is attached again at the end. getView must have run
        // first, since amountView is used without a null check.
        amountView.setOnDecimalAmountFilledListener(null);

        // The currency is taken from the value only when the amount differs from what the view
        // shows. The symbol is then refreshed only if it differs from the view's current currency.
        if (getValue() != null && amountView.getAmount() != getValue().getValue()) {
            amountView.setAmount(String.valueOf(getValue().getValue()));
            currency = getValue().getCurrency();
        }
        if (currency != null && !amountView.getCurrency().equals(currency)) {
            amountView.setCurrency(currency.getSymbol());
            amountView.setShowCurrencyWhenFocused(showCurrencySymbol);
            amountView.setCurrencyVisibility(showCurrencySymbol);
        }

        amountView.setOnDecimalAmountFilledListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_edit:
                displayView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);

                amountView.getEtAmountFraction().setEnabled(true);
                amountView.getEtAmountFraction().setClickable(true);
                amountView.getEtAmountFraction().setFocusable(true);
                amountView.getEtAmountFraction().setFocusableInTouchMode(true);

                amountView.getEtAmountDecimal().setEnabled(true);
                amountView.getEtAmountDecimal().setClickable(true);
                amountView.getEtAmountDecimal().setFocusable(true);
                amountView.getEtAmountDecimal().setFocusableInTouchMode(true);

                // Focus goes to the decimal field and the soft keyboard is requested for the
                // amount view.
                amountView.getEtAmountDecimal().requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(amountView, InputMethodManager.SHOW_IMPLICIT);
                // Saved before editing starts so cancel can restore it. For example, 150.0 is
                // saved here, the user types 200 and the stored value follows through
                // onAmountFilled, then cancel writes 150.0 back into the stored value.
                originalValue = amountView.getDoubleValue();
                editing = true;
                editIcon.setVisibility(View.GONE);
                break;
            case R.id.confirmButton:
                endEditing(true);
                break;
            case R.id.cancelButton:
                endEditing(false);
                break;
        }
    }

    /**
     * Shared by confirm, cancel and getView. It hides the buttons, disables both inputs and hides
     * the keyboard, then writes either the view's amount or originalValue into the stored value
     * before clearing the edit state.
     */
    private void endEditing(boolean commit) {
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        displayView.setVisibility(View.VISIBLE);

        amountView.getEtAmountDecimal().setEnabled(false);
        amountView.getEtAmountDecimal().setClickable(false);
        amountView.getEtAmountDecimal().setFocusable(false);
        amountView.getEtAmountDecimal().setFocusableInTouchMode(false);

        amountView.getEtAmountFraction().setEnabled(false);
        amountView.getEtAmountFraction().setClickable(false);
        amountView.getEtAmountFraction().setFocusable(false);
        amountView.getEtAmountFraction().setFocusableInTouchMode(false);

        editIcon.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amountView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        if (commit) {
            updateAmount(amountView.getAmount());
        } else {
            updateAmount(originalValue);
        }
        // Reset after use so that a later cancel without an edit tap cannot write an old amount.
        originalValue = -1;
        editing = false;
    }

    private void updateAmount(double newValue) {
        // Values of -1 or below are ignored, so the "no original" marker never becomes an amount.
        // The stored Amount is changed in place and set again; without one, a new Amount in the
        // component's currency is set.
        if (newValue > -1) {
            Amount newAmount = getValue() != null ? getValue() : new Amount(currency, newValue);
            newAmount.setValue(newValue);
            setValue(newAmount);
        }
    }

    /**
     * The currency must not be null once the view exists, because its symbol is read at once.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        if (amountView != null) {
            amountView.setCurrency(this.currency.getSymbol());
        }
    }

    /**
     * Writes raw text into the decimal field without touching the stored value, which only changes
     * through the edit flow. Null text, or no view, does nothing.
     */
    public void setText(String text) {
        if (amountView != null && text != null) {
            amountView.getEtAmountDecimal().setText(text);
            if (currency != null)
                amountView.setCurrency(currency.getSymbol());

            // Empty text moves focus off the amount view and back onto it.
            if (text.isEmpty()) {
                amountView.clearFocus();
                amountView.requestFocus();
                amountView.requestFocusFromTouch();
            }
        }
    }

    public void setPrecisionEnabled(boolean precisionEnabled) {
        this.precisionEnabled = precisionEnabled;
        if (amountView != null) {
            amountView.setPrecitionEnabled(precisionEnabled);
        }
    }

    /**
     * Clears only the AmountView's fields; the stored Amount is left as it was.
     */
    public void reset() {
        if (amountView != null) {
            amountView.resetValues();
        }
    }

    public void setHint(String text) {
        hint = text;
        if (floatLabel != null) {
            floatLabel.setmHint(text);

        }
    }

    /**
     * isFilled is not used. While editing, each callback writes the view's current double amount
     * into the stored value.
     */
    @Override
    public void onAmountFilled(boolean isFilled) {
        if (editing) {
            updateAmount(amountView.getDoubleValue());
        }
    }
}
