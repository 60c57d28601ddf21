package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import unnamed.ActivityUtils;
import unnamed.OnDecimalAmountFilledListener;
import unnamed.OnStateChangedListener;

/**
 * Amount Entry View supports Fraction and Integer amount input
 */
public class AmountView extends RelativeLayout implements View.OnFocusChangeListener {

    /**
     * Currency TextView
     */
    TextView currencyView;
    /**
     * Fraction input field
     */
    public IngEditText fractionEditText;
    /**
     * Integer input field
     */
    public IngEditText decimalEditText;
    /**
     * Input text changed listener
     */
    TextWatcher textWatcher;
    /**
     * Fraction input text changed listener
     */
    private TextWatcher fractionTextWatcher;
    /**
     * Decimal separator view
     */
    private TextView decimalSeparatorView;
    /**
     * State change listener
     */
    OnStateChangedListener stateChangedListener;
    /**
     * Amount filled listener
     */
    OnDecimalAmountFilledListener decimalFilledListener;
    /**
     * Container of the amount fields
     */
    private LinearLayout contentContainer;
    /**
     * Is precision enabled?
     */
    boolean precisionEnabled;
    /**
     * Should [0.] be shown when Amount view only shows Decimal and Fraction parts?
     */
    private boolean showZero;

    /**
     * Input limit for the integer field
     */
    private Integer maxLength = 7;

    /**
     * Integer part of amount
     */
    String integerPart = "";
    /**
     * Raw text of the integer input field
     */
    String decimalInput = "";
    /**
     * Fraction part of amount
     */
    String fractionDefault = "00";

    /**
     * Are we showing currency symbol while an input field is focused?
     */
    boolean currencyWhenFocused = false;
    /**
     * Is currency symbol visible?
     */
    boolean currencyVisible = true;

    /**
     * User is editing and pressing the BACKSPACE key
     */
    boolean backspacePressed;

    /**
     * Handle the keyboard DONE action
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Shared by both input fields. It only acts on the DONE action and pads the fraction to
        // two digits.
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            /**
             * User pressed the DONE button of the keyboard
             */
            if (i == EditorInfo.IME_ACTION_DONE) {
                /**
                 * Check currency text-box visibility status
                 */
                if (currencyVisible) {
                    currencyView.setVisibility(VISIBLE);
                } else {
                    currencyView.setVisibility(INVISIBLE);
                }

                /**
                 * Expects a String of length 2
                 */
                String currentAmount = fractionEditText.getText().toString();
                if (currentAmount.isEmpty()) {
                    /**
                     * If the fraction field is empty, fill it with [00]
                     */
                    fractionEditText.setText("00");
                } else if (currentAmount.length() == 1) {
                    // A single fraction digit is taken as tenths, so "5" becomes "50", meaning
                    // 0.50 and not 0.05.
                    fractionEditText.setText(currentAmount + "0");
                }
            }
            // Returning false leaves the event unconsumed, so the default DONE handling still
            // runs.
            return false;
        }
    };

    /**
     * Updates the view's status according to input focus and amount
     */
    private void updateVisibility() {
        // The three branches cover every mix of focus and amount, so exactly one of them runs. The
        // fraction check after them runs every time.
        if (!isAmountPositive() && !decimalEditText.hasFocus() && !fractionEditText.hasFocus()) {
            /**
             * If there is no focus and no amount is entered:
             * Show integer input field, hide fraction
             */
            fractionEditText.setVisibility(INVISIBLE);
            // The listener is detached around the clear so the empty text does not re-enter
            // textWatcher and notify listeners.
            decimalEditText.setVisibility(VISIBLE);
            /**
             * Don't listen to text-changes anymore
             */
            decimalEditText.removeTextChangedListener(textWatcher);
            /**
             * Clear the text we may have added
             */
            decimalEditText.setText("");
            /**
             * Listen to text-changes again
             */
            decimalEditText.addTextChangedListener(textWatcher);
            /**
             * Hide currency view
             */
            currencyView.setVisibility(INVISIBLE);
            /**
             * Hide decimal separator (e.g [,])
             */
            findViewById(R.id.tv_decimal_separator).setVisibility(INVISIBLE);

        } else if (decimalEditText.hasFocus() || fractionEditText.hasFocus()) {
            /**
             * If an input field has focus:
             * Show fraction field if enabled, otherwise hide
             */
            fractionEditText.setVisibility(precisionEnabled ? VISIBLE : GONE);
            /**
             * Show integer field
             */
            decimalEditText.setVisibility(VISIBLE);
            /**
             * Show currency view if enabled, otherwise hide
             */
            if (currencyWhenFocused) {
                // Inside the focused branch, currencyVisible still vetoes the symbol even when
                // currencyWhenFocused is set.
                if (currencyVisible) {
                    currencyView.setVisibility(VISIBLE);
                } else {
                    currencyView.setVisibility(INVISIBLE);
                }
            } else {
                currencyView.setVisibility(INVISIBLE);
            }

            /**
             * Show decimal separator if decimal amount is enabled
             */
            findViewById(R.id.tv_decimal_separator).setVisibility(precisionEnabled ? VISIBLE : GONE);

        } else if (isAmountPositive() && !decimalEditText.hasFocus() && !fractionEditText.hasFocus()) {
            /**
             * If an input field has no focus after a valid amount is entered:
             * Show fraction field if enabled, otherwise hide, show integer field as well
             */
            fractionEditText.setVisibility(precisionEnabled ? VISIBLE : GONE);
            decimalEditText.setVisibility(VISIBLE);
            /**
             * Show currency view
             */
            if (currencyVisible) {
                currencyView.setVisibility(VISIBLE);
            } else {
                currencyView.setVisibility(INVISIBLE);
            }

            /**
             * Show decimal separator if decimal amount is enabled
             */
            findViewById(R.id.tv_decimal_separator).setVisibility(precisionEnabled ? VISIBLE : GONE);
        }

        /**
         * If amount text-box is empty and has no focus:
         * If decimal amount is enabled, set default fraction text as [00]
         */
        if (TextUtils.isEmpty(fractionEditText.getText().toString()) && !fractionEditText.hasFocus()) {
            // Refills the default only while the fraction field is unfocused, so it never
            // overwrites text the user is typing.
            if (precisionEnabled) {
                fractionEditText.setText("00");
            } else {
                /**
                 * Decimal amounts are disabled: just clear the fraction field
                 */
                fractionEditText.setText("");
            }
        }
    }


    /**
     * Constructor
     *
     * @param context package context
     */
    public AmountView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Constructor
     *
     * @param context  package context
     * @param attrs    XML attributes
     * @param defStyle resource from the current theme
     */
    public AmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Constructor
     *
     * @param context package context
     * @param attrs   XML attributes
     */
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Constructor
     *
     * @param context     package context
     * @param attrs       XML attributes
     * @param defStyle    resource from the current theme
     * @param defStyleRes default style resource
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmountView(Context context, AttributeSet attrs, int defStyle,
                      int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
        invalidate();
    }

    /**
     * @param context package context
     */
    private void initView(Context context) {
        // Attaches amount_view to this view, so the findViewById calls below resolve its children.
        inflate(context, R.layout.amount_view, this);

        /**
         * Show the keyboard for the integer field and refresh the view when clicked
         */
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.showKeyboard(decimalEditText);
                updateVisibility();
            }
        });
        /**
         * Fraction amount fields are enabled by default
         */
        precisionEnabled = true;

        /**
         * Initialize UI components
         */
        contentContainer = (LinearLayout) findViewById(R.id.container_amount);
        currencyView = (TextView) findViewById(R.id.tv_currency);
        fractionEditText = (IngEditText) findViewById(R.id.et_decimal_amount);
        decimalEditText = (IngEditText) findViewById(R.id.et_amount);

        // maxLength is already 7 here, because field initialisers run before the constructor body
        // calls initView.
        if (maxLength != null) {
            decimalEditText.setMaxLength(maxLength);
        }

        decimalSeparatorView = (TextView) findViewById(R.id.tv_decimal_separator);
        decimalEditText.disableSelection();
        // Records whether the latest key was a BACKSPACE press, so that afterTextChanged can place
        // the cursor correctly after a deletion.
        decimalEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    /**
                     * If BACKSPACE key is pressed, set the flag to true
                     */
                    backspacePressed = true;
                } else {
                    /**
                     * User has not pressed BACKSPACE
                     */
                    backspacePressed = false;
                }
                // Returning false lets the field still process the key normally.
                return false;
            }
        });
        fractionEditText.disableSelection();

        /**
         * Create a text change listener for integer input
         */
        textWatcher = new TextWatcher() {

            /**
             * Is text being updated?
             */
            private boolean mUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /**
                 * If text is being updated, just leave
                 */
                if (mUpdating) {
                    return;
                }
                // mUpdating stops the setText calls below from re-entering this method, since each
                // one fires afterTextChanged again.
                int selectionStartOrig = decimalEditText.getSelectionStart();
                /**
                 * Text is being updated for the sake of this method
                 */
                mUpdating = true;

                /**
                 * Store integer input in String, remove separator characters
                 */
                decimalInput = s.toString();
                // Removes grouping and separator characters before parsing, so "1.234" becomes
                // "1234".
                integerPart = decimalInput.replace(".", "");
                integerPart = integerPart.replace(",", "");

                /**
                 * If a valid string is not created:
                 */
                if (integerPart.length() == 0) {
                    /**
                     * Leave decimal text-changed listener
                     */
                    decimalEditText.removeTextChangedListener(this);
                    // Reached when the text held only separators, for example "." becomes "".
                    decimalEditText.setText(integerPart);
                    /**
                     * Then re-attach the text-change listener
                     */
                    decimalEditText.addTextChangedListener(this);
                    /**
                     * Call listener method to inform if amount is now different than zero
                     */
                    if(decimalFilledListener != null) {
                        decimalFilledListener.onAmountFilled(isAmountPositive());
                    }
                    mUpdating = false;
                    return;
                }

                /**
                 * Create a formatted integer amount String out of input digits
                 */
                int amount = Integer.parseInt(integerPart);
                // tr-TR groups thousands with '.', so 1234567 is shown as "1.234.567". Parsing
                // drops leading zeros, so "007" becomes "7".
                Locale localeTR = new Locale("tr", "TR"); // for Turkey
                NumberFormat formatter = NumberFormat.getInstance(localeTR);
                integerPart = formatter.format(amount);

                // This hasFocus() belongs to the container and is true when either child field is
                // focused. In that case the method just goes on to reformat, and
                // stateChangedListener is not called.
                if (hasFocus()) {
                    /**
                     * Do nothing, input String already holds the desired String
                     */
                } else if (amount == 0) {
                    /**
                     * If integer amount is zero:
                     * Don't listen to text changes
                     */
                    decimalEditText.removeTextChangedListener(this);
                    /**
                     * Add [0] to integer amount input
                     */
                    decimalEditText.setText("0");
                    /**
                     * Listen to text changes again
                     */
                    decimalEditText.addTextChangedListener(this);
                    /**
                     * Update view visibility, according to status changes
                     */
                    updateVisibility();
                    /**
                     * Notify listener of change in status
                     */
                    if (stateChangedListener != null) {
                        // Unfocused zero amount: the field shows "0" and the method returns before
                        // the formatting and cursor logic below.
                        stateChangedListener.onStateChanged(hasFocus() || isAmountPositive());
                    }
                    /**
                     * Call listener method to inform if amount is now different than zero
                     */
                    if(decimalFilledListener != null) {
                        decimalFilledListener.onAmountFilled(isAmountPositive());
                    }
                    /**
                     * No update occurring
                     */
                    mUpdating = false;
                    return;
                } else {
                    /**
                     * Notify listener of change in status
                     */
                    if (stateChangedListener != null) {
                        stateChangedListener.onStateChanged(true);
                    }
                }

                /**
                 * Read the current cursor position
                 */
                selectionStartOrig = decimalEditText.getSelectionStart();
                /**
                 * Update views status
                 */
                updateVisibility();

                /**
                 * If the input starts with [00], collapse it to a single [0]
                 */
                if(decimalInput != null && !"".equals(decimalInput) && decimalInput.length()>=2 && "00".equals(decimalInput.substring(0,2))){
                	integerPart = integerPart.replaceFirst("00", "0");
                }
                // Any input starting with '0' pins the cursor to position 1, just after that
                // digit.
                if(decimalInput != null && !"".equals(decimalInput) && "0".equals(decimalInput.substring(0,1))){
                	selectionStartOrig = 1;
                }

                /**
                 * Show the formatted integer part
                 */
                decimalEditText.setText(integerPart);

                /**
                 * Set cursor location according to digits being removed/inserted
                 */
                if(backspacePressed){
                	// After a deletion, if a separator disappeared the cursor steps back one. For
                	// example, deleting the '4' from "1.234" leaves raw "1.23" (4 chars), which
                	// reformats to "123" (3 chars), so the cursor moves from 4 to 3.
                	if(selectionStartOrig<=decimalInput.length()){
                		if(selectionStartOrig == 0){
                			decimalEditText.setSelection(selectionStartOrig);
                		}else{
                			if(decimalInput.length()>integerPart.length()){
                				decimalEditText.setSelection(selectionStartOrig-1);
                			}else{
                				decimalEditText.setSelection(selectionStartOrig);
                			}
                		}

                	}
                }else{
                	// The formatted text starts with '0' only when it is exactly "0", so the
                	// cursor goes after it.
                	if("0".equals(integerPart.substring(0,1))){
                        decimalEditText.setSelection(1);
                	}else{
                		if(selectionStartOrig<=decimalInput.length()){
                			// After an insertion, if formatting added a separator the cursor steps
                			// forward one. For example, typing '4' into "123" gives raw "1234" (4
                			// chars), which reformats to "1.234" (5 chars), so the cursor moves
                			// from 4 to 5.
                			if(integerPart.length()>decimalInput.length()){
                				decimalEditText.setSelection(selectionStartOrig+1);
                			}else{
                				decimalEditText.setSelection(selectionStartOrig);
                			}
                		}
                	}

                }
                /**
                 * Call listener method to inform if amount is now different than zero
                 */
                if(decimalFilledListener != null) {
                    decimalFilledListener.onAmountFilled(isAmountPositive());
                }
                /**
                 * Update complete
                 */
                mUpdating = false;
                // Cleared so the next change counts as an insertion unless another BACKSPACE comes
                // first.
                backspacePressed = false;
            }
        };
        /**
         * Add integer amount text change listener
         */
        decimalEditText.addTextChangedListener(textWatcher);

        /**
         * Create a text change listener for fraction input
         */
        fractionTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, within s, the count characters
             * beginning at start have just replaced old text that had length before.
             *
             * @param s CharSequence after the text has been changed
             * @param start start location of changed text
             * @param before length previous version of text
             * @param count length of new text
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            /**
             * @param s Editable after the text has been changed
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or "0" is stored as "00", so the focus handler below can always parse
                // fractionDefault.
                if (s.toString().equals("") || s.toString().equals("0")) {
                    fractionDefault = "00";

                } else {
                    fractionDefault = s.toString();
                }

                /**
                 * Call listener method to inform if amount is now different than zero
                 */
                if(decimalFilledListener != null) {
                    decimalFilledListener.onAmountFilled(isAmountPositive());
                }
            }
        };
        /**
         * Add fraction amount text change listener
         */
        fractionEditText.addTextChangedListener(fractionTextWatcher);

        /**
         * Add integer field focus listener
         */
        decimalEditText.addFocusListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            	// When focus is gained, the field is rewritten from the parsed amount, and zero
            	// empties it so typing starts fresh. When focus is lost, zero is shown as "0".
            	try {
	                int amount;
	                String integerPartTemp = integerPart.trim().replaceAll("\\.", "").replaceAll(",", "");
	                if (integerPartTemp.length()>0){
	                    amount = Integer.parseInt(integerPartTemp);
	                }else{
	                    amount = 0;
	                }

	                if (hasFocus) {
	                    if (amount == 0) {
	                        decimalEditText.setText("");
	                    } else {
	                        String value = String.valueOf(amount);
	                        decimalEditText.setText(value);
	                        // textWatcher has just rewritten integerPart during setText, so this
	                        // puts the cursor at the end of the new text.
	                        decimalEditText.setSelection(integerPart.length());
	                    }
	                } else {
	                    if (amount == 0) {
	                        decimalEditText.setText("0");
	                    }
	                }

	                updateVisibility();
	                if (stateChangedListener != null) {
	                    stateChangedListener.onStateChanged(hasFocus || isAmountPositive());
	                }
            	} catch(NumberFormatException e) {
        			// If parsing fails, the visibility refresh and listener notification above are
        			// skipped.
        			AmountView.class.getName();
        			e.getMessage();

            	}
            }
        });

        /**
         * Add fraction field focus listener
         */
        fractionEditText.addFocusListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // A zero fraction is emptied while focused and shown as "00" when focus
                    // leaves. A single digit such as "5" is padded to "50".
                    if (Integer.parseInt(fractionDefault) == 0) {
                        fractionEditText.setText("");
                    }
                } else {
                    if (Integer.parseInt(fractionDefault) == 0) {
                        fractionEditText.setText("00");
                    }
                    if (fractionDefault.length() == 1) {
                        fractionEditText.setText(fractionDefault + "0");
                    }
                }

                updateVisibility();
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(hasFocus || isAmountPositive());
                }
            }
        });

        /**
         * Hide fraction field, separator and currency text box, show the integer field
         */
        fractionEditText.setVisibility(INVISIBLE);
        // Starts in the same state that updateVisibility gives an empty, unfocused view: only the
        // integer field is visible.
        decimalEditText.setVisibility(VISIBLE);
        decimalEditText.removeTextChangedListener(textWatcher);
        decimalEditText.setText("");
        decimalEditText.addTextChangedListener(textWatcher);
        currencyView.setVisibility(INVISIBLE);
        findViewById(R.id.tv_decimal_separator).setVisibility(INVISIBLE);
        decimalEditText.setOnEditorActionListener(editorActionListener);
        fractionEditText.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Set currency text-box visibility
     *
     * @param visible New visibility
     */
    public void setCurrencyVisibility(boolean visible) {
        currencyVisible = visible;

        if (currencyView != null) {
            if (currencyVisible) {
                currencyView.setVisibility(VISIBLE);
            } else {
                currencyView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Return the amount entered as a Double value
     *
     * @return Entered amount as double
     */
    private double getDoubleValue() {
        // Both parts are joined as "integer,fraction" and parsed with tr-TR, where ',' is the
        // decimal separator. For example, integerPart "1.234" with fraction "50" gives "1234,50",
        // which is 1234.5. A parse failure yields 0.0.
        String integerPartTemp = integerPart.trim().replaceAll("\\.", "").replaceAll(",", "");

        int amount = 0;
        if (integerPartTemp.length()>0){
            amount = Integer.parseInt(integerPartTemp);
        }

        String fraction = fractionEditText.getText().toString().trim().replaceAll("\\.", "").replaceAll(",", "");
        Double finalDouble = 0.0;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(amount).append(",").append(fraction);

            Locale localeTR = new Locale("tr", "TR"); // for Turkey
            NumberFormat format = NumberFormat.getInstance(localeTR);
            Number number = format.parse(sb.toString());
            finalDouble = number.doubleValue();
        } catch (ParseException e) {
        }

        return finalDouble;
    }

    /**
     * @return returns true if amount input is a positive number
     */
    final boolean isAmountPositive() {
        if (getDoubleValue() > 0) {
            return true;
        }
        return false;

    }

    /**
     * Set the amount as string to view
     *
     * @param amount amount string
     */
    public void setAmount(String amount) {
        // amount must be in BigDecimal syntax such as "1234.56"; a comma-decimal string throws
        // NumberFormatException. Zero or negative integer parts are shown as "0".
        if (amount != null && !amount.isEmpty()) {
            BigDecimal fullAmount = new BigDecimal(amount);
            int amountInt = fullAmount.intValue();

            long fraction = fullAmount.longValue();

            if (amountInt > 0) {
                integerPart = String.valueOf(amountInt);
            } else {
                integerPart = "0";
            }

            double fracDouble = fullAmount.doubleValue() - amountInt;
            String amountTemp = ActivityUtils.formatAmount(fracDouble, 2);
            // Zeros are appended so that substring(2, 4) cannot run past the end of a short
            // formatted value.
            amountTemp = amountTemp + "0000";
            String decimalPart = amountTemp.substring(2, 4);
            decimalPart = decimalPart.replaceAll("\\.", "");
            decimalPart = decimalPart.replaceAll(",", "");
            
            // The fraction is set before the integer. This way, when the integer setText fires
            // textWatcher, its isAmountPositive() already sees the new fraction.
            fractionEditText.setText(decimalPart);
            decimalEditText.setText(integerPart);
        }
    }

    /**
     * Set the currency string to view
     *
     * @param currency currency string
     */
    public void setCurrency(String currency) {
        if (currency != null) {
            currencyView.setText(currency);
        } else {
            currencyView.setText("");
        }
    }

    /**
     * Return the currency string shown in the currency view
     *
     * @return currency string
     */
    public String getCurrency() {
        if(currencyView != null && currencyView.getText() != null){
        	return currencyView.getText().toString();
        }
        else {
            return "";
        }
    }

    /**
     * @param listener Listener for amount filled status changed events
     */
    public void setOnDecimalAmountFilledListener(OnDecimalAmountFilledListener listener) {
        decimalFilledListener = listener;
    }

    /**
     * @return amount as double
     */
    public double getAmount() {
        return getDoubleValue();
    }

    
    /**
     * Set the state changed listener and notify it of the current state
     * 
     * @param listener listener notified of state changes
     */
    public void setOnStateChanged(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
        // listener must not be null, because it is called immediately with the current
        // positive-amount state.
        listener.onStateChanged(isAmountPositive());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Enable precision values input
     *
     * @param state boolean precision input state
     */
    public void setPrecitionEnabled(boolean state) {
        precisionEnabled = state;
        if (!precisionEnabled) {
            // Clearing the field also runs fractionTextWatcher, which resets fractionDefault to
            // "00", so re-enabling precision shows "00".
            fractionEditText.setText("");
            fractionEditText.clearAnimation();
            decimalSeparatorView.clearAnimation();
            fractionEditText.setVisibility(GONE);
            decimalSeparatorView.setVisibility(GONE);
            // Focus navigation from the integer field is pointed at the fraction field's own
            // targets, so the hidden fraction field is skipped.
            decimalEditText.setNextFocusForwardId(fractionEditText.getNextFocusForwardId());
            decimalEditText.setNextFocusDownId(fractionEditText.getNextFocusDownId());
        } else {
            fractionEditText.setText(fractionDefault);
            // The separator is always ',', matching the tr-TR parsing in getDoubleValue.
            decimalSeparatorView.setText(",");
            decimalSeparatorView.setVisibility(VISIBLE);
            fractionEditText.clearAnimation();
            decimalSeparatorView.clearAnimation();
            fractionEditText.setVisibility(VISIBLE);
            decimalEditText.setNextFocusForwardId(fractionEditText.getId());
            decimalEditText.setNextFocusDownId(fractionEditText.getId());
        }
        // If either field held focus, its focus handler runs here and reformats the text for the
        // new mode.
        decimalEditText.clearFocus();
        fractionEditText.clearFocus();
    }

    /**
     * @return Integer amount field
     */
    public IngEditText getEtAmountDecimal() {
        return decimalEditText;
    }

    /**
     * @param etAmountDecimal Set integer amount field
     */
    public void setEtAmountDecimal(IngEditText etAmountDecimal) {
        // Only the reference changes. The watchers and the key and focus listeners set up in
        // initView stay on the previously inflated field.
        this.decimalEditText = etAmountDecimal;
    }

    /**
     * @return Input length limit
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * @param s Input length limit
     */
    public void setMaxLength(Integer s) {
        if (decimalEditText != null) {
            decimalEditText.setMaxLength(s);
        }
        this.maxLength = s;
    }

    /**
     * @param s Should [0.] be shown when Amount view only shows Decimal and Fraction parts?
     */
    public void setShowZero(boolean s) {
        this.showZero = s;
    }

    /**
     * @return EditText for fraction amount
     */
    public IngEditText getEtAmountFraction() {
        return fractionEditText;
    }

    /**
     * @param etAmountFraction EditText for fraction amount
     */
    public void setEtAmountFraction(IngEditText etAmountFraction) {
        this.fractionEditText = etAmountFraction;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The given state is ignored and null is passed up, so this view restores nothing of its
        // own.
        super.onRestoreInstanceState(null);
    }

    /**
     * @param currencyWhenFocused Are we showing currency symbol while an input field is focused?
     */
    public void setShowCurrencyWhenFocused(boolean currencyWhenFocused) {
        this.currencyWhenFocused = currencyWhenFocused;
    }

    /**
     * @return complete amount as text
     */
    public String getAmountString() {
        // An empty integer field yields the separator and the fraction, for example ",50".
        // Otherwise a result looks like "1.234,50".
        if (decimalEditText.getText().toString().equals("")) {
            return decimalSeparatorView.getText().toString() + fractionEditText.getText();
        } else {
            return decimalEditText.getText() + decimalSeparatorView.getText().toString() + fractionEditText.getText();
        }
    }

    /**
     * @param contentDescription content description for the amount container
     */
    public void setContentDescription(String contentDescription) {
        // This takes a String, so it overloads View.setContentDescription(CharSequence) instead of
        // overriding it. A null or empty value keeps the previous description.
        if (contentContainer != null && contentDescription != null && !contentDescription.isEmpty()) {
            contentContainer.setContentDescription(contentDescription);
        }
    }
}
