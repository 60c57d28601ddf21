/*
 * Offers the same display, edit and buttons rows as the amount editor, but inflates
 * layout_edit_amount_limit and fixes precision off and zero display on. Only the whole-number
 * field is watched, and that watcher refreshes formattedAmount and amountLabel without notifying
 * anyone. Button clicks report through LimitAmountListener instead. onConfirmStateChanged says
 * whether a confirmed value differs from currentAmount. Close, delete and a tap on the display row
 * add onAmountFilled, onDeleteRequested and onEditStarted. The TransactionLimitModel is only
 * stored and returned here.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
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

import unnamed.ActivityUtils;
import unnamed.LimitAmountListener;

public class EditLimitView extends LinearLayout {

    ImageView confirmButton;
    public LinearLayout editContainer;
    public LinearLayout displayContainer;
    LinearLayout buttonsContainer;
    private ImageView iconEdit;
    private ImageView closeButton;
    private ImageView editButton;
    private TextView tvAmountFirstLabel;
    private RelativeLayout amountRow;

    public AmountView amountView;
    TextView amountLabel;
    ImageView deleteButton;
    private String currency;
    private int position;
    double currentAmount;
    /**
     * Public, and called without a null check from every click handler, so it must be set before
     * the user taps.
     */
    public LimitAmountListener listener;
    /**
     * Held for callers; no code in this class reads it.
     */
    private TransactionLimitModel transactionLimitModel;

    /**
     * Public so callers can see whether the current edit has been confirmed. It is cleared by an
     * emptied field and by the close, delete and edit buttons.
     */
    public boolean amountEntered = false;

    /**
     * Keeps its previous value when the field is emptied, because the watcher updates it only for
     * non-empty text.
     */
    String formattedAmount;

    public EditLimitView(Context context) {
        super(context);
        initViews(context);
    }

    public EditLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EditLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public EditLimitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, R.layout.layout_edit_amount_limit, this);
        amountView = (AmountView) findViewById(R.id.amount_view);
        // Precision and zero display are fixed here, and unlike the amount editor there are no
        // setters to change them.
        amountView.setPrecitionEnabled(false);
        IngEditText editText = amountView.getEtAmountDecimal();
        if (editText != null)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        amountView.setShowZero(true);

        amountRow = (RelativeLayout) findViewById(R.id.amount_row);
        displayContainer = (LinearLayout) findViewById(R.id.display_container);
        displayContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this handler calls onEditStarted; the buttons signal through
                // onConfirmStateChanged instead.
                amountView.getEtAmountDecimal().requestFocus();
                ActivityUtils.showKeyboard(amountView.getEtAmountDecimal());
                displayContainer.setVisibility(INVISIBLE);
                editContainer.setVisibility(VISIBLE);
                listener.onEditStarted(EditLimitView.this);
            }
        });
        iconEdit = (ImageView) findViewById(R.id.icon_edit);
        editContainer = (LinearLayout) findViewById(R.id.edit_container);

        buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
        tvAmountFirstLabel = (TextView) findViewById(R.id.amount_first_label);
        amountLabel = (TextView) findViewById(R.id.amount_label);
        confirmButton = (ImageView) findViewById(R.id.confirm);
        amountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field disables confirm and clears amountEntered. It leaves amountLabel
                // and formattedAmount showing the previous value.
                if (s.toString().isEmpty()) {
                    confirmButton.setEnabled(false);
                    amountEntered = false;
                } else {
                    // Formatted with 0 as the second argument, the same argument confirm uses for
                    // currentAmount, so the two strings compare consistently.
                    formattedAmount = ActivityUtils.formatAmount(amountView.getAmount(), 0);
                    amountLabel.setText(formattedAmount + " " + amountView.getCurrency());
                    confirmButton.setEnabled(true);
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                editContainer.setVisibility(INVISIBLE);
                buttonsContainer.setVisibility(VISIBLE);

                amountView.clearFocus();
                ActivityUtils.hideKeyboard(amountView.getEtAmountDecimal());
                if (!amountEntered) {
                    // An unchanged limit hides the delete button and reports no change
                    String tss = ActivityUtils.formatAmount(currentAmount, 0);
                    // Example: if currentAmount is 1000 and getAmount() also returns 1000, both
                    // strings come from the same call, so false is reported. Any other value
                    // reports true and shows delete. A null formattedAmount counts as changed.
                    if (tss.equals(formattedAmount)) {
                        listener.onConfirmStateChanged(false, EditLimitView.this);
                        deleteButton.setVisibility(GONE);

                    } else {
                        // Unlike the amount editor, delete is shown for every changed limit, with
                        // no flag to suppress it.
                        deleteButton.setVisibility(VISIBLE);
                        listener.onConfirmStateChanged(true, EditLimitView.this);
                    }
                    amountEntered = true;
                }

            }
        });
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEntered = false;
                ActivityUtils.hideKeyboard(amountView.getEtAmountDecimal());
                editContainer.setVisibility(INVISIBLE);
                displayContainer.setVisibility(VISIBLE);
                // The cancelled state is reported first and onAmountFilled second, so the listener
                // already knows nothing is confirmed when it reads the amount.
                listener.onConfirmStateChanged(false, EditLimitView.this);

                amountView.getAmount();
                listener.onAmountFilled(EditLimitView.this);
            }
        });

        deleteButton = (ImageView) findViewById(R.id.delete);
        // Always attached. The listener first hears that nothing is confirmed, then receives the
        // delete request.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEntered = false;
                buttonsContainer.setVisibility(INVISIBLE);
                displayContainer.setVisibility(VISIBLE);
                listener.onConfirmStateChanged(false, EditLimitView.this);
                listener.onDeleteRequested(EditLimitView.this);
            }
        });


        editButton = (ImageView) findViewById(R.id.edit);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening the edit row resets amountEntered and reports the unconfirmed state,
                // so the next confirm compares against currentAmount again.
                amountEntered = false;
                amountView.requestFocus();
                ActivityUtils.showKeyboard(amountView.getEtAmountDecimal());

                buttonsContainer.setVisibility(INVISIBLE);
                editContainer.setVisibility(VISIBLE);
                listener.onConfirmStateChanged(false, EditLimitView.this);
            }
        });

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TransactionLimitModel getTransactionLimitModel() {
        return transactionLimitModel;
    }

    public void setTransactionLimitModel(TransactionLimitModel transactionLimitModel) {
        this.transactionLimitModel = transactionLimitModel;
    }

    public void setAmountEntered(boolean amountEntered) {
        this.amountEntered = amountEntered;
    }

    public AmountView getAvAmount() {
        return amountView;
    }

    public void setAvAmount(AmountView avAmount) {
        // Replaces only the reference. The watcher and the length filter stay on the inflated
        // AmountView.
        this.amountView = avAmount;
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

    public void setOnDecimalAmountFilledListener(LimitAmountListener listener) {
        this.listener = listener;
    }

    public double getAmount() {

        return amountView.getAmount();
    }

    /**
     * Gives formattedAmount, which survives an emptied field, with amountView's currency. Before
     * the first non-empty text, the first part is the text null.
     */
    public String getAmountString() {
        return formattedAmount + " " + amountView.getCurrency();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Keeps the field and amountView's currency together. amountLabel changes only on the next
     * non-empty text.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        this.amountView.setCurrency(currency);
    }

}
