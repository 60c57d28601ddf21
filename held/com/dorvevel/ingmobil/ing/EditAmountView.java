/*
 * Wraps an AmountView in an amount editor with three rows: a display row that opens editing when
 * tapped, an edit row with confirm and close buttons, and a buttons row with edit and delete that
 * appears after confirming. Each step between states is a pair of visibility changes among
 * displayContainer, editContainer and buttonsContainer, and each ends by calling the
 * AmountFilledListener. Both text watchers keep formattedAmount and amountLabel matched to the
 * typed amount. amountEntered makes confirm act once per edit, until an emptied field or the edit,
 * close or delete button resets it.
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

import unnamed.ActivityUtils;
import unnamed.AmountFilledListener;

public class EditAmountView extends LinearLayout {

    ImageView confirmButton;
    ImageView deleteButton;
    AmountView amountView;
    TextView amountLabel;
    LinearLayout editContainer;
    LinearLayout displayContainer;
    /**
     * Null until one of the text watchers first runs. Confirm compares it with currentAmount
     * formatted by the same call.
     */
    String formattedAmount;

    /**
     * Set by the first confirm of an edit, so further confirm clicks skip the comparison and the
     * notification.
     */
    boolean amountEntered = false;
    private ImageView iconEdit;
    private ImageView closeButton;
    LinearLayout buttonsContainer;
    private ImageView editButton;
    private TextView tvAmountFirstLabel;
    private RelativeLayout amountRow;
    private String currency;
    /**
     * Read in initViews to decide whether delete gets a click handler. It is read again on each
     * confirm of a changed amount to show or hide delete.
     */
    boolean showDeleteButton = true;
    /**
     * Field initializers run before the constructors call initViews, so initViews passes these
     * defaults to amountView. setPrecitionEnabled and setShowZero later update both the field and
     * amountView.
     */
    private boolean precisionEnabled = false;

    private boolean showZero = false;
    private int position;
    /**
     * Reference amount supplied by the caller. Confirm treats the amount as unchanged when both
     * sides format to the same string.
     */
    double currentAmount;

    /**
     * Every click handler calls this without a null check, so it must be set through
     * setOnDecimalAmountFilledListener before the user taps. Only the text watchers check it for
     * null.
     */
    AmountFilledListener listener;

    public EditAmountView(Context context) {
        super(context);
        initViews(context);
    }

    public EditAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EditAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public EditAmountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every public constructor calls this. It inflates the layout into this view, looks up each
     * child once and attaches all handlers.
     */
    private void initViews(Context context) {

        inflate(context, R.layout.layout_edit_amount_raw, this);
        amountView = (AmountView) findViewById(R.id.amount_view);
        amountView.setPrecitionEnabled(precisionEnabled);
        IngEditText editText = amountView.getEtAmountDecimal();
        if (editText != null)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        amountView.setShowZero(showZero);

        amountRow = (RelativeLayout) findViewById(R.id.amount_row);
        displayContainer = (LinearLayout) findViewById(R.id.display_container);
        // Tapping the read-only row focuses the whole-number field, opens the keyboard and swaps
        // in the edit row.
        displayContainer.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                amountView.getEtAmountDecimal()
                          .requestFocus();
                ActivityUtils.showKeyboard(amountView.getEtAmountDecimal());
                displayContainer.setVisibility(INVISIBLE);
                // editContainer is assigned further down, but a click can only arrive after
                // initViews returns, so it is set by then.
                editContainer.setVisibility(VISIBLE);
                listener.onEditStarted(EditAmountView.this);
            }
        });
        iconEdit = (ImageView) findViewById(R.id
                .icon_edit);
        editContainer = (LinearLayout) findViewById(R.id
                .edit_container);

        buttonsContainer = (LinearLayout) findViewById(R.id
                .buttons_container);
        tvAmountFirstLabel = (TextView) findViewById(R.id
                .amount_first_label);

        amountLabel = (TextView) findViewById(R.id.amount_label);
        confirmButton = (ImageView) findViewById(R.id.confirm);
        amountView.getEtAmountDecimal()
                  .addTextChangedListener(new TextWatcher() {
                      @Override
                      public final void beforeTextChanged(CharSequence s, int start, int count, int
                              after) {
                      }

                      @Override
                      public final void onTextChanged(CharSequence s, int start, int before, int
                              count) {
                      }

                      @Override
                      public final void afterTextChanged(Editable s) {
                          // Built from amountView.getAmount() rather than from s, so the label
                          // shows the amount as AmountView reports it, whichever field changed.
                          formattedAmount = ActivityUtils.formatAmount(amountView
                                  .getAmount(), 2);
                          amountLabel
                                  .setText(formattedAmount + " " +
                                          amountView
                                                  .getCurrency());
                          // An empty field disables confirm and clears amountEntered, so the next
                          // confirm evaluates the amount again.
                          if (s.toString()
                               .isEmpty()) {
                              confirmButton.setEnabled(false);
                              amountEntered = false;
                          } else {
                              confirmButton.setEnabled(true);
                          }
                          // The listener is notified after formattedAmount is refreshed, so
                          // getAmountString() reflects the current text.
                          if (listener != null) {
                              listener.onAmountFilled(EditAmountView.this);
                          }
                      }
                  });
        // Mirrors the whole-number watcher for the fraction field. An empty fraction alone is
        // enough to disable confirm and clear amountEntered.
        amountView.getEtAmountFraction()
                  .addTextChangedListener(new TextWatcher() {
                      @Override
                      public final void beforeTextChanged(CharSequence s, int start, int count, int
                              after) {
                      }

                      @Override
                      public final void onTextChanged(CharSequence s, int start, int before, int
                              count) {
                      }

                      @Override
                      public final void afterTextChanged(Editable s) {
                          formattedAmount = ActivityUtils.formatAmount(amountView
                                  .getAmount(), 2);
                          amountLabel
                                  .setText(formattedAmount + " " +
                                          amountView
                                                  .getCurrency());
                          if (s.toString()
                               .isEmpty()) {
                              confirmButton.setEnabled(false);
                              amountEntered = false;
                          } else {
                              confirmButton.setEnabled(true);
                          }
                          if (listener != null) {
                              listener.onAmountFilled(EditAmountView.this);
                          }
                      }
                  });
        // Leaves the edit row for the buttons row and hides the keyboard before the listener runs.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                editContainer.setVisibility(INVISIBLE);
                buttonsContainer.setVisibility(VISIBLE);

                amountView.clearFocus();
                ActivityUtils.hideKeyboard(amountView.getEtAmountDecimal());
                if (!amountEntered) {
                    // The delete button is hidden when the amount equals the current amount
                    String tss = ActivityUtils.formatAmount(currentAmount, 2);
                    // Both strings come from formatAmount with the same arguments. If getAmount()
                    // returns the same value as currentAmount, they match and delete is hidden. If
                    // no text change has set formattedAmount yet, it is null, equals returns false
                    // and the changed branch runs.
                    if (tss.equals(formattedAmount)) {
                        listener.onAmountFilled(EditAmountView.this);

                        deleteButton.setVisibility(GONE);
                    } else {
                        // showDeleteButton may have changed after initViews, so visibility is
                        // decided again on each confirm.
                        if (showDeleteButton) {
                            deleteButton.setVisibility(VISIBLE);
                        } else {
                            deleteButton.setVisibility(GONE);
                        }
                        listener.onAmountFilled(EditAmountView.this);
                    }
                    // This is set only after the listener call, so listener code that reads
                    // amountEntered during that call still sees false.
                    amountEntered = true;
                }

            }
        });
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Cancelling returns to the display row and clears amountEntered, so a later
                // confirm compares again.
                amountEntered = false;
                ActivityUtils.hideKeyboard(amountView.getEtAmountDecimal());
                editContainer.setVisibility(INVISIBLE);
                displayContainer.setVisibility(VISIBLE);
                listener.onAmountFilled(EditAmountView.this);
                amountView.getAmount();
            }
        });

        // The delete handler is attached only if showDeleteButton is true when initViews runs.
        deleteButton = (ImageView) findViewById(R.id.delete);
        if (!showDeleteButton) {
            deleteButton.setVisibility(GONE);

        } else {
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Returns from the buttons row to the display row. Clearing amountEntered
                    // makes the next confirm evaluate the amount again.
                    amountEntered = false;

                    buttonsContainer.setVisibility(INVISIBLE);
                    displayContainer.setVisibility(VISIBLE);
                    listener.onAmountFilled(EditAmountView.this);
                }
            });
        }
        editButton = (ImageView) findViewById(R.id.edit);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reopens editing from the buttons row. Clearing amountEntered lets the following
                // confirm run its comparison again.
                amountEntered = false;
                amountView.requestFocus();
                ActivityUtils.showKeyboard(amountView.getEtAmountDecimal());
                buttonsContainer.setVisibility(INVISIBLE);
                editContainer.setVisibility(VISIBLE);
                listener.onAmountFilled(EditAmountView.this);
            }
        });

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAmountEntered(boolean amountEntered) {
        this.amountEntered = amountEntered;
    }

    public AmountView getAvAmount() {
        return amountView;
    }

    /**
     * Replaces only the reference. The watchers and the length filter from initViews stay on the
     * inflated AmountView.
     */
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

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    /**
     * Stores the flag and forwards it to amountView at once, because initViews already ran with
     * the default.
     */
    public void setPrecitionEnabled(boolean precitionEnabled) {
        this.precisionEnabled = precitionEnabled;
        amountView.setPrecitionEnabled(precitionEnabled);
    }

    public void setShowZero(boolean showZero) {
        this.showZero = showZero;
        amountView.setShowZero(showZero);
    }

    public void setOnDecimalAmountFilledListener(AmountFilledListener listener) {
        this.listener = listener;
    }

    public double getAmount() {
        return amountView.getAmount();
    }

    /**
     * Joins formattedAmount, as last set by a text watcher, with amountView's currency rather than
     * the currency field. Before any text change, Java concatenation renders the first part as the
     * text null.
     */
    public String getAmountString() {
        return formattedAmount + " " + amountView.getCurrency();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Keeps the field and amountView's currency together. amountLabel picks up the new currency
     * only on the next text change.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        this.amountView.setCurrency(currency);
    }

}
