/*
 * Shows one transaction limit amount as a row with three layouts: a display layout the user taps
 * to start editing, an edit layout holding an AmountView with confirm and cancel buttons, and a
 * done layout with edit and delete buttons. The click handlers change which layout is visible,
 * show or hide the keyboard, and report each step to a DecimalAmountFilledListener. A text watcher
 * keeps a formatted copy of the typed amount and enables confirm only for non-empty input. The
 * amountEntered flag links confirm to the other handlers, so confirm reports a state change only
 * once until something resets the flag.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;

import unnamed.AmountFormatter2;

public class EditLimitView extends LinearLayout {

    /**
     * Callbacks fired from the click handlers; each passes this view, so one listener can serve
     * several rows and tell them apart by getPosition or getTransactionLimitModel.
     */
    public interface DecimalAmountFilledListener {
        void onAmountFilled(EditLimitView editLimitView);
        void onAmountStateChanged(boolean stateChanged, EditLimitView editLimitView);
        void onEditClicked(EditLimitView editLimitView);
        void onDeleteClicked(EditLimitView editLimitView);
    }
    private LinearLayout editLayout;
    private LinearLayout doneLayout;

    /**
     * Baseline the confirm handler compares the typed amount against; both are formatted with
     * AmountFormatter2.formatDecimal(..., 0) before comparison.
     */
    private double currentAmount;
    private AmountView amountView;
    private TextView tvAmountFirstLabel;
    private ImageView confirmButton;
    private ImageView deleteButton;
    private ImageView cancelButton;
    private ImageView editButton;
    private ImageView iconView;

    private TextView amountText;
    private LinearLayout displayLayout;
    private RelativeLayout containerLayout;

    private TransactionLimitModel transactionLimitModel;
    private DecimalAmountFilledListener listener;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Index the caller assigns to tell rows apart in listener callbacks; this class only stores
     * it.
     */
    private int position;

    public TransactionLimitModel getTransactionLimitModel() {
        return transactionLimitModel;
    }

    public void setTransactionLimitModel(TransactionLimitModel transactionLimitModel) {
        this.transactionLimitModel = transactionLimitModel;
    }

    public void setAmountEntered(boolean amountEntered) {
        this.amountEntered = amountEntered;
    }

    /**
     * Set to true by confirm once it has reported a state change. Empty text, cancel, delete and
     * edit set it back to false; while it is true, further confirm clicks only switch layouts.
     */
    public boolean amountEntered=false;
    /**
     * Formatted text of the last non-empty amount, written by the text watcher and read by confirm
     * and getAmountString; empty input leaves the previous value in place.
     */
    private String amountString;
    private String currency;

    public EditLimitView(Context context) {
        super(context);
        init(context);
    }

    public EditLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditLimitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    /**
     * Each constructor calls this, so the views are found before any setter such as setCurrency
     * reaches amountView. The handlers call listener directly, so setOnDecimalAmountFilledListener
     * must be called before the user can click.
     */
    private void init(Context context) {

        inflate(context, R.layout.ckiislemdetaywm35_kzd3, this);
        amountView = (AmountView) this.findViewById(R.id.h7rbgcw2);
        amountView.setPrecitionEnabled(false);

        IngEditText etAmountDecimal = amountView.getEtAmountDecimal();
        // The nine-character limit is applied only when AmountView exposes its decimal field.
        if (etAmountDecimal != null)
            etAmountDecimal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        amountView.setShowZero(true);
        containerLayout = (RelativeLayout) this.findViewById(R.id.dnzovhuj);

        displayLayout = (LinearLayout) this.findViewById(R.id.dm2m7kg9);
        // Entry from the display state: focuses the amount field and opens the keyboard, then
        // makes the edit layout visible.
        displayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountView.getEtAmountDecimal().requestFocus();
                AmountFormatter2.showKeyboard(amountView.getEtAmountDecimal());
                displayLayout.setVisibility(INVISIBLE);
                editLayout.setVisibility(VISIBLE);
                listener.onEditClicked(EditLimitView.this);
            }
        });

        iconView = (ImageView) this.findViewById(R.id.mihrqqqu);
        editLayout = (LinearLayout) this.findViewById(R.id.iceuvqri);
        doneLayout = (LinearLayout) this.findViewById(R.id.nl7g0g5l);
        tvAmountFirstLabel = findViewById(R.id.wg0l0w4e);
        amountText = (TextView) this.findViewById(R.id.nb4s41pc);
        confirmButton = (ImageView) findViewById(R.id.p7vj6sxk);
        amountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables confirm and clears amountEntered; any other text refreshes
                // the preview in amountText with the AmountView currency.
                if (s.toString().isEmpty()) {
                    confirmButton.setEnabled(false);
                    amountEntered = false;
                } else {
                    amountString = AmountFormatter2.formatDecimal(amountView.getAmount(), 0);
                    amountText.setText(amountString + " " + amountView.getCurrency());
                    confirmButton.setEnabled(true);
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                editLayout.setVisibility(INVISIBLE);
                doneLayout.setVisibility(VISIBLE);
                amountView.clearFocus();
                AmountFormatter2.hideKeyboard(amountView.getEtAmountDecimal());

                // Only the first confirm after a reset compares amounts. Example: currentAmount
                // 1500 and a typed 1500 format to the same string, so the listener gets false and
                // delete is hidden; a typed 2000 differs, so delete is shown and the listener gets
                // true.
                if (!amountEntered) {

                    String st = AmountFormatter2.formatDecimal(currentAmount, 0);
                    if (st.equals(amountString)){
                        listener.onAmountStateChanged(false, EditLimitView.this);
                        deleteButton.setVisibility(GONE);
                    }
                    else {
                        deleteButton.setVisibility(VISIBLE);
                        listener.onAmountStateChanged(true, EditLimitView.this);
                    }
                    amountEntered = true;
                }
            }
        });
        cancelButton = (ImageView) findViewById(R.id.p0oejhfv);
        // Returns to the display state, reports no state change, then reports the amount as
        // filled.
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                amountEntered = false;
                AmountFormatter2.hideKeyboard(amountView.getEtAmountDecimal());
                editLayout.setVisibility(INVISIBLE);
                displayLayout.setVisibility(VISIBLE);
                listener.onAmountStateChanged(false, EditLimitView.this);
                amountView.getAmount();
                listener.onAmountFilled(EditLimitView.this);
            }
        });
        deleteButton = (ImageView) findViewById(R.id.qcqy7svl);
        // Returns from the done state to the display state; the caller handles the removal in
        // onDeleteClicked.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEntered = false;
                doneLayout.setVisibility(INVISIBLE);
                displayLayout.setVisibility(VISIBLE);
                listener.onAmountStateChanged(false, EditLimitView.this);
                listener.onDeleteClicked(EditLimitView.this);

            }
        });
        editButton = (ImageView) findViewById(R.id.r2qdek1u);
        // Reopens editing from the done state; clearing amountEntered lets the next confirm
        // compare amounts again.
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEntered = false;
                amountView.requestFocus();
                AmountFormatter2.showKeyboard(amountView.getEtAmountDecimal());
                doneLayout.setVisibility(INVISIBLE);
                editLayout.setVisibility(VISIBLE);
                listener.onAmountStateChanged(false, EditLimitView.this);
            }
        });
    }

    public AmountView getAvAmount() {
        return amountView;
    }

    public void setAvAmount(AmountView amountView) {
        this.amountView = amountView;
    }

    public TextView getTvAmountFirstLabel() {
        return tvAmountFirstLabel;
    }

    public void setTvAmountFirstLabel(TextView tvAmountFirstLabel) {
        this.tvAmountFirstLabel = tvAmountFirstLabel;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setOnDecimalAmountFilledListener(DecimalAmountFilledListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies onAmountFilled first and then shows the display layout, leaving amountEntered,
     * focus and keyboard unchanged.
     */
    public final void finishEditing() {
        DecimalAmountFilledListener listener = this.listener;
        amountView.getAmount();
        listener.onAmountFilled(this);
        editLayout.setVisibility(INVISIBLE);
        displayLayout.setVisibility(VISIBLE);
    }

    public double getAmount() {
        return amountView.getAmount();
    }

    /**
     * Same text the watcher shows in amountText: the formatted amount followed by the AmountView
     * currency.
     */
    public String getAmountString() {
        return amountString + " " + amountView.getCurrency();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Stores the currency for getCurrency and passes it to amountView; the preview text reads the
     * currency back from amountView.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        amountView.setCurrency(currency);
    }

}
