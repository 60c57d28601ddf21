/*
 * Puts an AmountView inside three layouts that are swapped in turn: a display row the user taps to
 * start, an edit row with the amount fields and the confirm and close buttons, and an alternate
 * row with the summary text and the delete and focus buttons. Tapping the display row opens
 * editing. Confirm, the keyboard Done action, or focus leaving both amount fields commits the edit
 * and shows the alternate row. The focus button reopens editing, while close and delete return to
 * the display row. All these paths share the amountEntered flag so that a commit runs once until
 * it is reset, and formattedAmount, rebuilt by the text watchers, holds the latest two-decimal
 * text. The click handlers and commit paths call the listener with no null check, so
 * setOnDecimalAmountFilledListener must be called before the user interacts with the view.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import unnamed.AmountFormatter2;

/**
 * Shows an amount as text; tapping it opens an editable amount view
 * with confirm, close, delete and focus buttons.
 */

public class EditAmountView extends LinearLayout {
    /**
     * confirmButton and closeButton sit in the edit row, deleteButton and focusButton in the
     * alternate row.
     */
    private ImageView topIcon,confirmButton,closeButton,deleteButton,focusButton;

    private AmountView avAmount;
    /**
     * Only one of these is meant to be visible at a time. They are hidden with INVISIBLE rather
     * than GONE, so each keeps its space in the layout.
     */
    private LinearLayout displayLayout,editLayout,alternateLayout;
    private RelativeLayout amountRowLayout;
    /**
     * labelText, labelTextSecond and labelTextThird always show the same label.
     */
    private TextView labelText, labelTextSecond, labelTextThird,amountSummaryText,firstLabelText;


    /**
     * Special characteristics
     */
    private String label, currency,formattedAmount;
    /**
     * Stored for the caller and returned by getPosition. This class does not read it.
     */
    private int position;
    /**
     * The amount used as the comparison point at commit: when the edited text equals it at two
     * decimals, the delete button is hidden.
     */
    private double currentAmount;

    /**
     *Listener
     */
    private OnDecimalAmountFilledListener listener;

    /**
     *State
     */
    private boolean amountEntered=false;
    /**
     * Still true when initView runs, so the delete click listener is always attached. Later
     * changes only affect which visibility a commit chooses.
     */
    private boolean showDeleteButton=true;
    private boolean precisionEnabled=false;
    private boolean showZero=false;

    public interface OnDecimalAmountFilledListener{
        void onEditStarted(EditAmountView view);

        void onAmountChanged(EditAmountView view);

    }
    public void setPosition(int position) {
        this.position = position;
    }

    public EditAmountView(Context context) {
        super(context);
        initView(context);
    }



    public EditAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public EditAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditAmountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);

    }
    /**
     * Runs inside every constructor, after the field initialisers and before any setter can be
     * called. precisionEnabled, showZero and showDeleteButton are therefore read here at their
     * defaults, and label is still null. Calling setPrecitionEnabled or setShowZero later passes
     * the value on to the AmountView as well.
     */
    private void initView(Context context) {
        // Every findViewById below relies on this layout being inflated into this view first.
        inflate(context, R.layout.view_ingsayisal_edit_tutar, this);
        avAmount =  (AmountView)findViewById(R.id.avAmount);
        avAmount.setPrecitionEnabled(precisionEnabled);
        if (avAmount.getEtAmountDecimal()!=null){
            // setFilters replaces the whole filter array of the integer field, so this length
            // limit is its only input filter from now on.
            avAmount.getEtAmountDecimal().setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(9)                           // maximum length of the integer part
            });
            // Done on the keyboard goes through the confirm button, so it follows the same commit
            // path. Returning true consumes the action.
            avAmount.getEtAmountDecimal().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        confirmButton.performClick();
                        return true;
                    }
                    return false;
                }
            });

        }
        avAmount.setShowZero(showZero);
        amountRowLayout = (RelativeLayout) findViewById(R.id.rlCevirmeAmount);
        displayLayout = (LinearLayout) findViewById(R.id.displayLayout);
        // Shows the keyboard and swaps the display row for the edit row. editLayout is assigned
        // further down, which is fine because the click can only happen after initView returns.
        displayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                avAmount.getEtAmountDecimal().requestFocus();
                AmountFormatter2.showKeyboard(avAmount.getEtAmountDecimal());
                displayLayout.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.VISIBLE);

                listener.onEditStarted(EditAmountView.this);

            }
        });
        topIcon = (ImageView) findViewById(R.id.topIcon);
        editLayout = (LinearLayout)findViewById(R.id.linearLayoutEdit);
        alternateLayout = (LinearLayout)findViewById(R.id.linearLayoutAlternate);
        firstLabelText = (TextView) findViewById(R.id.textViewAmountFirstLabel);
        amountSummaryText = (TextView)findViewById(R.id.textViewAmountSummary);
        confirmButton = (ImageView) findViewById(R.id.btnConfirmAmount);
        labelText = (TextView) findViewById(R.id.tvHesapKartAdi);
        labelTextSecond = (TextView) findViewById(R.id.tvHesapKartAdiSecond);
        labelTextThird = (TextView) findViewById(R.id.tvHesapKartAdiThird);
        if(label != null)
        {
            labelText.setText(this.label);
            labelTextSecond.setText(this.label);
            labelTextThird.setText(this.label);
        }
        avAmount.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount is formatted with two decimals and followed by the currency. Empty
                // text disables confirm and clears amountEntered so the next commit runs again.
                formattedAmount = AmountFormatter2.formatDecimal(avAmount.getAmount(), 2);
                amountSummaryText.setText(formattedAmount + " " + avAmount.getCurrency());
                if (s.toString().isEmpty()){
                    confirmButton.setEnabled(false);
                    amountEntered =false;
                }else{
                    confirmButton.setEnabled(true);
                }
                // The listener runs after the summary is updated, so it sees the current text.
                if (listener!=null){
                    listener.onAmountChanged(EditAmountView.this);
                }
            }
        });
        // Same as the integer watcher. Emptying either field disables confirm, even when the other
        // field still has digits.
        avAmount.getEtAmountFraction().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formattedAmount = AmountFormatter2.formatDecimal(avAmount.getAmount(), 2);
                amountSummaryText.setText(formattedAmount + " " + avAmount.getCurrency());
                if (s.toString().isEmpty()){
                    confirmButton.setEnabled(false);
                    amountEntered =false;
                }else{
                    confirmButton.setEnabled(true);


                }
                if (listener!=null){
                    listener.onAmountChanged(EditAmountView.this);
                }
            }
        });

        // The body runs only when neither field has focus, so moving focus between the integer and
        // fraction fields does not commit.
        avAmount.getEtAmountDecimal().addFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!avAmount.getEtAmountDecimal().hasFocus() && !avAmount.getEtAmountFraction().hasFocus()) {
                    editLayout.setVisibility(View.INVISIBLE);
                    alternateLayout.setVisibility(View.VISIBLE);
                    avAmount.clearFocus();
                    AmountFormatter2.hideKeyboard(avAmount.getEtAmountDecimal());
                    // amountEntered makes the commit run once until closing, deleting, refocusing
                    // or emptying a field resets it. formattedAmount stays null until the first
                    // edit, so equals is false and the delete branch runs.
                    if (!amountEntered){
                        // The delete button is hidden when the two-decimal text equals
                        // currentAmount formatted with two decimals; otherwise it follows
                        // showDeleteButton.
                        if (AmountFormatter2.formatDecimal(currentAmount,2).equals(formattedAmount)){
                            // The listener is called in both branches; they differ only in the
                            // delete button's visibility.
                            listener.onAmountChanged(EditAmountView.this);

                            deleteButton.setVisibility(View.GONE);
                        }else{
                            if (showDeleteButton){
                                deleteButton.setVisibility(View.VISIBLE);

                            }else{
                                deleteButton.setVisibility(View.GONE);

                            }
                            listener.onAmountChanged(EditAmountView.this);

                        }
                        amountEntered =true;
                    }

                }
            }
        });

        // Same commit as the integer field's focus listener; whichever path runs first sets
        // amountEntered, and the others then skip the commit.
        avAmount.getEtAmountFraction().addFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!avAmount.getEtAmountFraction().hasFocus() && !avAmount.getEtAmountDecimal().hasFocus()) {
                    editLayout.setVisibility(View.INVISIBLE);
                    alternateLayout.setVisibility(View.VISIBLE);
                    avAmount.clearFocus();
                    AmountFormatter2.hideKeyboard(avAmount.getEtAmountDecimal());
                    if (!amountEntered){
                        if (AmountFormatter2.formatDecimal(currentAmount,2).equals(formattedAmount)){
                            listener.onAmountChanged(EditAmountView.this);

                            deleteButton.setVisibility(View.GONE);
                        }else{
                            if (showDeleteButton){
                                deleteButton.setVisibility(View.VISIBLE);

                            }else{
                                deleteButton.setVisibility(View.GONE);

                            }
                            listener.onAmountChanged(EditAmountView.this);

                        }
                        amountEntered =true;

                    }

                }
            }
        });


        // Uses the same commit sequence as the two focus listeners. It hides the keyboard and
        // leaves the alternate row showing even when amountEntered is already true.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                editLayout.setVisibility(View.INVISIBLE);
                alternateLayout.setVisibility(View.VISIBLE);
                avAmount.clearFocus();
                AmountFormatter2.hideKeyboard(avAmount.getEtAmountDecimal());
                if (!amountEntered){
                    if (AmountFormatter2.formatDecimal(currentAmount,2).equals(formattedAmount)){

                        listener.onAmountChanged(EditAmountView.this);

                        deleteButton.setVisibility(View.GONE);
                    }else{
                        if (showDeleteButton){
                            deleteButton.setVisibility(View.VISIBLE);

                        }else{
                            deleteButton.setVisibility(View.GONE);

                        }
                        listener.onAmountChanged(EditAmountView.this);

                    }
                    amountEntered =true;

                }
            }
        });
        closeButton = (ImageView)findViewById(R.id.btnCloseAmountLayout);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the flag lets the next edit commit again. The amount fields keep their
                // text.
                amountEntered =false;

                AmountFormatter2.hideKeyboard(avAmount.getEtAmountDecimal());

                editLayout.setVisibility(View.INVISIBLE);
                displayLayout.setVisibility(View.VISIBLE);
                listener.onAmountChanged(EditAmountView.this);
                avAmount.getAmount();

            }
        });
        deleteButton = (ImageView) findViewById(R.id.deleteAmountLayout);
        // showDeleteButton is still at its default true during initView, so this branch is always
        // the one that runs.
        if (showDeleteButton==false){
            deleteButton.setVisibility(GONE);
        }else{
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns from the alternate row to the display row without clearing the
                    // AmountView's fields.
                    amountEntered =false;

                    alternateLayout.setVisibility(View.INVISIBLE);
                    displayLayout.setVisibility(View.VISIBLE);

                    listener.onAmountChanged(EditAmountView.this);
                }
            });

        }
        focusButton = (ImageView)findViewById(R.id.changeAmountLayoutFocus);
        focusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens editing from the alternate row. The reset lets the next confirm or focus
                // loss commit again.
                amountEntered =false;

                avAmount.requestFocus();

                AmountFormatter2.showKeyboard(avAmount.getEtAmountDecimal());

                alternateLayout.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                listener.onAmountChanged(EditAmountView.this);

            }
        });

    }

    public int getPosition() {
        return position;
    }

    /**
     * Lets a caller force or clear the flag that stops the commit from running again.
     */
    public void setAmountEntered(boolean amountEntered) {
        this.amountEntered = amountEntered;
    }

    public AmountView getAvAmount(){return  avAmount; }

    /**
     * Only this field is replaced; the watchers and listeners set up in initView stay on the
     * inflated AmountView.
     */
    public void setAvAmount( AmountView amountView){
        this.avAmount = amountView;
    }

    public TextView getTvAmountFirstLabel(){return  this.firstLabelText; }

    public double getCurrentAmount() {
        return currentAmount;
    }

    /**
     * Affects the next commit only; it does not change the delete button's current visibility.
     */
    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    /**
     * Only commits after this call use the new value. The delete click listener was already
     * attached in initView.
     */
    public void setShowDeleteButton(boolean isVisibility) {
        this.showDeleteButton = isVisibility;
    }

    /**
     * Stores the flag and also passes it on to the AmountView.
     */
    public void setPrecitionEnabled(boolean isEnabled) {
        this.precisionEnabled = isEnabled;
        avAmount.setPrecitionEnabled(isEnabled);
    }

    public void setShowZero(boolean isEnabled) {
        this.showZero = isEnabled;
        avAmount.setShowZero(isEnabled);
    }

    /**
     * Must be called before the user taps anything, because the click handlers call the listener
     * directly.
     */
    public void setOnDecimalAmountFilledListener(OnDecimalAmountFilledListener listener){
        this.listener = listener;
    }
    /**
     * Reads the live value from the AmountView, while getAmountString uses the text saved by the
     * last watcher run.
     */
    public double getAmount(){
        return  avAmount.getAmount();
    }
    /**
     * Until the first edit formattedAmount is null, and concatenation then gives the
     * text "null" followed by the currency.
     */
    public String getAmountString(){
        return formattedAmount+" " + avAmount.getCurrency();
    }
    /**
     * Returns only what setCurrency stored, so it is null until setCurrency is called.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * The AmountView receives the currency too, and its getCurrency supplies the summary text.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        avAmount.setCurrency(currency);
    }

    /**
     * The text views exist once the constructor has finished, so every later call updates all
     * three labels.
     */
    public void setLabel(String label) {
        this.label = label;

        if(labelText != null)
        {
            labelText.setText(label);
            labelTextSecond.setText(label);
            labelTextThird.setText(label);
        }
    }
}
