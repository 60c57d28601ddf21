/*
 * Builds an amount input from an inflated layout with a whole-number field, a fraction field, a
 * separator and a currency label, and keeps a double amount in step with what is typed. A text
 * watcher on the whole-number field strips '.' and ',', regroups the digits with a Turkish-locale
 * NumberFormat and puts the cursor back. A watcher on the fraction field tracks fractionText. Both
 * watchers call updateAmount, which parses the two parts as one Turkish-locale number. Focus
 * listeners and refreshVisibility switch between an empty placeholder, an editing layout and a
 * filled layout, and two listeners are told when the amount turns positive or the control becomes
 * active.
 */
package com.dorvevel.ingmobil.customview;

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
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.ErrorLogger;

public class AmountView extends RelativeLayout implements View.OnFocusChangeListener {
    private OnStateChangedListener stateListener;
    private OnAmountFilledListener amountFilledListener;
    private LinearLayout containerLayout;
    private boolean showZero;

    /**
     * Default limit applied to the whole-number field in initViews; setMaxLength replaces it
     * later. The decimal focus listener also checks rawDecimal's length against it before moving
     * the cursor.
     */
    private Integer maxLength = 7;
    private boolean precisionEnabled;
    /**
     * Set by the key listener on a delete key-down and read by the whole-number watcher to decide
     * whether to move the cursor back; the watcher clears it after each change it handles.
     */
    private boolean backspacePressed;
    /**
     * Whole part with separators stripped, as the watcher first reads it, then overwritten with
     * its Turkish grouped form (1234 becomes "1.234"); updateAmount strips the separators again
     * before parsing.
     */
    private String rawDecimal = "";
    /**
     * Text of the whole-number field exactly as the watcher received it, before regrouping; its
     * length is compared with rawDecimal to tell whether a group separator was added or removed.
     */
    private String formattedDecimal = "";
    /**
     * Fraction text as tracked by fractionWatcher; an empty field or "0" is stored as "00", so the
     * fraction focus listener can always parse it with Integer.parseInt.
     */
    private String fractionText = "00";

    private TextWatcher fractionWatcher;
    private TextWatcher decimalWatcher;

    private boolean showCurrencyWhenFocused = false;
    private boolean currencyVisible = true;
    /**
     * Current value; only updateAmount, setAmount and resetValues write it, and hasAmount treats
     * anything above zero as filled.
     */
    private double amount = 0;
    private Integer fractionSize = 2;

    private TextView tvAmountCurrency;
    public IngEditText etAmountFraction;
    public IngEditText etAmountDecimal;
    private TextView tvSeparator;
    private TextView tvFractionLabel;
    private View divider;

    /**
     * On the Done action, shows or hides the currency according to currencyVisible and pads the
     * fraction to two digits: empty becomes "00" and "5" becomes "50". Returning false lets the
     * keyboard's default handling run as well.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (currencyVisible) {
                    tvAmountCurrency.setVisibility(View.VISIBLE);
                } else {
                    tvAmountCurrency.setVisibility(View.INVISIBLE);
                }
                String s = etAmountFraction.getText().toString();
                if (s.isEmpty()) {
                    etAmountFraction.setText("00");
                } else if (s.length() == 1) {
                    etAmountFraction.setText(s + "0");
                }
            }
            return false;
        }
    };

    public AmountView(Context context) {
        super(context);
        initViews(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmountView(Context context, AttributeSet attrs, int defStyle, int defaultStyle) {
        super(context, attrs, defStyle, defaultStyle);
        initViews(context);
        invalidate();
    }

    /**
     * @param context Android context
     */
    private void initViews(final Context context) {
        View view;

        // inflate with this as root attaches the layout and returns this view, so the click
        // listener covers the whole control: a tap opens the keyboard on the whole-number field
        // and refreshes the layout.
        view = inflate(context, R.layout.control_decimalamount, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountFormatter2.showKeyboard(etAmountDecimal);
                refreshVisibility();
            }
        });

        // Fraction input is on by default; setPrecitionEnabled can turn it off.
        precisionEnabled = true;

        containerLayout = (LinearLayout) findViewById(R.id.container);

        tvAmountCurrency = (TextView) findViewById(R.id.tvAmountCurrency);
        etAmountFraction = (IngEditText) findViewById(R.id.etAmountFraction);
        etAmountDecimal = (IngEditText) findViewById(R.id.etAmountMain);
        if (maxLength != null) {
            etAmountDecimal.setMaxLength(maxLength);
        }
        tvSeparator = (TextView) findViewById(R.id.tvAmountSeparator);
        tvFractionLabel = (TextView) findViewById(R.id.tvAmountSubtext);
        divider = findViewById(R.id.dividerLine);

        etAmountDecimal.disableSelection();
        // Records whether the last key event was a delete key-down; returning false leaves the key
        // to the field's normal handling.
        etAmountDecimal.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    backspacePressed = true;
                } else {
                    backspacePressed = false;
                }
                return false;
            }
        });
        etAmountFraction.disableSelection();

        decimalWatcher = new TextWatcher() {
            // Guards against re-entry: the setText further down fires this watcher again, and
            // while handling is true that nested call only runs updateAmount.
            boolean handling = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean showKeyboardEvenIfNotFocused;
                if (!handling) {
                    handling = true;
                    int cursorPosition = etAmountDecimal.getSelectionStart();
                    // Separators are stripped so the digits can be parsed as a BigInteger;
                    // "1.2345" after a fifth digit is typed becomes "12345".
                    formattedDecimal = editable.toString();
                    rawDecimal = formattedDecimal.replace(".", "");
                    rawDecimal = rawDecimal.replace(",", "");

                    // Refreshes amount from the digits before they are regrouped; the later
                    // setText triggers another refresh through the nested call.
                    updateAmount();

                    // An emptied field is written back with the watcher detached, so no second
                    // pass runs, and the fill listener is notified before returning.
                    if (rawDecimal.length() == 0) {
                        etAmountDecimal.removeTextChangedListener(this);
                        etAmountDecimal.setText(rawDecimal);
                        etAmountDecimal.addTextChangedListener(this);
                        if (amountFilledListener != null) {
                            amountFilledListener.onAmountFilled(hasAmount());
                        }
                        handling = false;
                        return;
                    } else {

                        // Turkish grouping puts '.' between thousands, so 1234567 becomes
                        // "1.234.567"; BigInteger also drops leading zeros, so "007" becomes "7".
                        BigInteger bigInteger = new BigInteger(rawDecimal);
                        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
                        rawDecimal = numberFormat.format(bigInteger);

                        // When neither the control nor any child holds focus, a zero value is
                        // written back as a plain "0", the listeners are told and the remaining
                        // cursor handling is skipped; a non-zero value reports the control as
                        // active.
                        if (!AmountView.this.hasFocus()) {
                            if (bigInteger.equals(new BigInteger("0"))) {
                                etAmountDecimal.removeTextChangedListener(this);
                                etAmountDecimal.setText("0");
                                etAmountDecimal.addTextChangedListener(this);
                                refreshVisibility();
                                if (stateListener != null) {
                                    // The focus check above has already failed, so this reduces to
                                    // hasAmount().
                                    showKeyboardEvenIfNotFocused = AmountView.this.hasFocus() || hasAmount();

                                    stateListener.onStateChanged(showKeyboardEvenIfNotFocused);
                                }
                                if (amountFilledListener != null) {
                                    amountFilledListener.onAmountFilled(hasAmount());
                                }
                                handling = false;
                                return;
                            } else if (stateListener != null) {
                                stateListener.onStateChanged(true);
                            }
                        }

                        cursorPosition = etAmountDecimal.getSelectionStart();

                        refreshVisibility();

                        if (!(formattedDecimal == null) && !"".equals(formattedDecimal) && formattedDecimal.length() >= 2 && "00".equals(formattedDecimal.substring(0, 2)))
                            rawDecimal = rawDecimal.replaceFirst("00", "0");

                        // A leading zero typed in front (for example "07", which regroups to "7")
                        // puts the cursor just after the first character.
                        boolean firstValueIsZero = (!(formattedDecimal == null) && !"".equals(formattedDecimal)) && "0".equals(formattedDecimal.substring(0, 1));

                        if (firstValueIsZero) {
                            cursorPosition = 1;
                        }


                        // Writes the grouped text; this fires the watcher again, and the handling
                        // flag reduces that call to updateAmount.
                        etAmountDecimal.setText(rawDecimal);

                        // After a delete, the cursor moves back one when regrouping made the text
                        // shorter: "1.234" with the 4 deleted arrives as "1.23" with the cursor at
                        // 4, becomes "123", and the cursor lands at 3.
                        if (backspacePressed) {
                            if (cursorPosition <= formattedDecimal.length()) {

                                if (cursorPosition == 0) {
                                    etAmountDecimal.setSelection(cursorPosition);
                                } else if (formattedDecimal.length() > rawDecimal.length()) {
                                    etAmountDecimal.setSelection(cursorPosition - 1);
                                } else {
                                    etAmountDecimal.setSelection(cursorPosition);
                                }
                            }
                        } else if ("0".equals(rawDecimal.substring(0, 1))) {
                            etAmountDecimal.setSelection(1);
                        } else if (cursorPosition <= formattedDecimal.length()) {
                            try {
                                if (rawDecimal.length() > formattedDecimal.length())
                                    etAmountDecimal.setSelection(cursorPosition + 1);
                                else
                                    etAmountDecimal.setSelection(cursorPosition);
                            } catch (Exception e) {
                                e.getMessage();
                            }

                        }
                        if (amountFilledListener != null) {
                            amountFilledListener.onAmountFilled(hasAmount());
                        }
                        handling = false;
                        backspacePressed = false;
                    }
                }
                // Runs on every pass, including the nested one caused by setText, so amount
                // reflects the latest text.
                updateAmount();
            }
        };

        etAmountDecimal.addTextChangedListener(decimalWatcher);



        // Keeps fractionText in step with the fraction field. An empty field or a single "0"
        // counts as "00", and each change recomputes amount and notifies the fill listener.
        fractionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("") || editable.toString().equals("0"))
                {
                    fractionText = "00";
                } else {
                    fractionText = editable.toString();
                }
                updateAmount();
                if (amountFilledListener != null) {
                    amountFilledListener.onAmountFilled(hasAmount());
                }
            }

        };
        etAmountFraction.addTextChangedListener(fractionWatcher);

        // On focus, shows the whole part as a plain integer, with zero shown as empty so typing
        // starts fresh, and opens the keyboard; on blur a zero value is shown as "0". A value that
        // does not fit an int makes parseInt throw, and the catch then skips the rest, including
        // the visibility and state updates.
        etAmountDecimal.addFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {

                try {
                    String tmpDec = rawDecimal.trim().replaceAll("\\.", "");
                    tmpDec = tmpDec.replaceAll(",", "");

                    int amount1 = tmpDec.length() > 0 ? Integer.parseInt(tmpDec) : 0;

                    if (focused) {
                        if (amount1 == 0) {
                            etAmountDecimal.setText("");
                        } else {
                            etAmountDecimal.setText(String.valueOf(amount1));
                            // The setText above has already run the watcher, so rawDecimal holds
                            // the regrouped text; the cursor goes to its end only while that
                            // length is within maxLength.
                            if (rawDecimal.length() <= maxLength) {
                                etAmountDecimal.setSelection(rawDecimal.length());
                            }
                        }
                        AmountFormatter2.showKeyboard(etAmountDecimal);
                    } else {
                        if (amount1 == 0) {
                            etAmountDecimal.setText("0");
                        }
                    }

                    refreshVisibility();
                    if (stateListener != null) {
                        stateListener.onStateChanged(focused || hasAmount());
                    }
                } catch (NumberFormatException err) {
                    String className = AmountView.class.getName();
                    err.getMessage();
                }

            }
        });

        // Same pattern for the fraction: a zero fraction is cleared on focus and put back as "00"
        // on blur, and a single digit is padded on blur, so "5" becomes "50".
        etAmountFraction.addFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    if (Integer.parseInt(fractionText) == 0) {
                        etAmountFraction.setText("");
                    }
                    AmountFormatter2.showKeyboard(etAmountFraction);
                } else {
                    if (Integer.parseInt(fractionText) == 0) {
                        etAmountFraction.setText("00");
                    }
                    if (fractionText.length() == 1) {
                        etAmountFraction.setText(fractionText + "0");
                    }
                }

                refreshVisibility();
                if (stateListener != null) {
                    stateListener.onStateChanged(focused || hasAmount());
                }
            }
        });

        // Starting state is the empty placeholder: only the whole-number field is visible, and it
        // is cleared with its watcher detached so no callbacks fire.
        etAmountFraction.setVisibility(View.INVISIBLE);
        etAmountDecimal.setVisibility(View.VISIBLE);
        etAmountDecimal.removeTextChangedListener(decimalWatcher);
        etAmountDecimal.setText("");
        etAmountDecimal.addTextChangedListener(decimalWatcher);
        tvAmountCurrency.setVisibility(View.INVISIBLE);
        findViewById(R.id.tvAmountSeparator).setVisibility(View.INVISIBLE);

        etAmountDecimal.setOnEditorActionListener(editorActionListener);
        etAmountFraction.setOnEditorActionListener(editorActionListener);

    }

    /**
     * Chooses one of three layouts. With an amount and no focus, both fields show, the separator
     * shows when precision is on, and the currency follows currencyVisible. With either field
     * focused, the layout is the same but the currency shows only if showCurrencyWhenFocused is
     * set. Otherwise only the empty whole-number field remains.
     */
    public final void refreshVisibility() {
        if (hasAmount() || etAmountDecimal.hasFocus() || etAmountFraction.hasFocus()) {
            if (!etAmountDecimal.hasFocus() && !etAmountFraction.hasFocus() && hasAmount()) {
                etAmountFraction.setVisibility(this.precisionEnabled ? View.VISIBLE : View.GONE);
                etAmountDecimal.setVisibility(View.VISIBLE);
                if (currencyVisible) {
                    tvAmountCurrency.setVisibility(View.VISIBLE);
                } else {
                    tvAmountCurrency.setVisibility(View.INVISIBLE);
                }
                findViewById(R.id.tvAmountSeparator).setVisibility(this.precisionEnabled ? View.VISIBLE : View.GONE);
            } else if (etAmountDecimal.hasFocus() || etAmountFraction.hasFocus()) {
                etAmountFraction.setVisibility(this.precisionEnabled ? View.VISIBLE : View.GONE);
                etAmountDecimal.setVisibility(View.VISIBLE);

                if (showCurrencyWhenFocused) {
                    if (currencyVisible) {
                        tvAmountCurrency.setVisibility(View.VISIBLE);
                    } else {
                        tvAmountCurrency.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvAmountCurrency.setVisibility(View.INVISIBLE);
                }

                findViewById(R.id.tvAmountSeparator).setVisibility(this.precisionEnabled ? View.VISIBLE : View.GONE);
            }
        } else {
            etAmountFraction.setVisibility(View.INVISIBLE);
            etAmountDecimal.setVisibility(View.VISIBLE);
            // rawDecimal keeps its value here, because the watcher is detached while the field is
            // cleared.
            etAmountDecimal.removeTextChangedListener(decimalWatcher);
            etAmountDecimal.setText("");
            etAmountDecimal.addTextChangedListener(decimalWatcher);
            tvAmountCurrency.setVisibility(View.INVISIBLE);
            findViewById(R.id.tvAmountSeparator).setVisibility(View.INVISIBLE);
        }

        // An empty, unfocused fraction is filled with "00" when precision is on, which fires
        // fractionWatcher and so updateAmount.
        if (TextUtils.isEmpty(etAmountFraction.getText().toString()) && !etAmountFraction.hasFocus()) {
            if (this.precisionEnabled) {
                etAmountFraction.setText("00");
            } else {
                etAmountFraction.setText("");
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    /**
     * Only hiding takes effect at once; showing waits for the next refreshVisibility or Done
     * action.
     */
    public void setCurrencyVisibility(boolean visibility) {
        this.currencyVisible = visibility;
        if (tvAmountCurrency != null && !currencyVisible) {
            tvAmountCurrency.setVisibility(View.INVISIBLE);
        }
    }

    public double getDoubleValue() {
        return this.amount;
    }

    /**
     * Only a strictly positive amount counts; zero and negative values do not.
     */
    private boolean hasAmount() {
        return getDoubleValue() > 0;
    }


    public String getCurrency() {
        if (tvAmountCurrency == null || tvAmountCurrency.getText() == null) {
            return "";
        }
        return tvAmountCurrency.getText().toString();
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        if (currency != null) {
            tvAmountCurrency.setText(currency);
        } else {
            tvAmountCurrency.setText("");
        }
    }

    public void setOnDecimalAmountFilledListener(OnAmountFilledListener listener) {
        this.amountFilledListener = listener;
    }

    /**
     * Told after each edit of either field whether the amount is above zero.
     */
    public interface OnAmountFilledListener {
        void onAmountFilled(boolean filled);
    }

    /**
     * Told whether the control is active, meaning a field is focused or an amount is held.
     */
    public interface OnStateChangedListener {
        void onStateChanged(boolean selected);
    }

    /**
     * @return the amount
     */
    public double getAmount() {
        return getDoubleValue();
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {

        // amount is set straight from the string. A null or unparsable string leaves it unchanged,
        // and a null or empty one then returns before the fields are touched.
        try {
            this.amount = Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException err) {
            err.printStackTrace();
        }

        if (amount == null || amount.isEmpty())
            return;

        // Splits the value: "1234.56" gives a whole part of 1234 and a fraction near 0.56. A whole
        // part of zero or less is shown as "0".
        BigDecimal bDec = new BigDecimal(amount);
        int decimalValue = bDec.intValue();
        long decimalValue2 = bDec.longValue();
        double fraction = bDec.doubleValue() - decimalValue;

        if (decimalValue > 0) {
            rawDecimal = String.valueOf(decimalValue);
        } else {
            rawDecimal = "0";
        }
        // The first two characters of the formatted fraction are skipped and the next fractionSize
        // are kept. The appended zeros make the text long enough when the formatter returns fewer
        // digits, and any '.' or ',' left over is removed.
        String fraction2 = AmountFormatter2.formatDecimal(fraction, fractionSize) + "0000";
        fraction2 = fraction2.substring(2, fractionSize + 2);
        fraction2 = fraction2.replaceAll("\\.", "");
        fraction2 = fraction2.replaceAll(",", "");

        // Both setText calls fire their watchers, so amount is recomputed from the field texts
        // afterwards.
        etAmountDecimal.setText(rawDecimal);
        etAmountFraction.setText(fraction2);
    }

    public void setOnStateChanged(OnStateChangedListener listener) {
        this.stateListener = listener;
        // The new listener is called at once with hasAmount(), so it must not be null.
        listener.onStateChanged(hasAmount());
    }

    /**
     * Turning precision off clears and hides the fraction, separator and label, and points the
     * whole-number field's next focus at the fraction field's own targets, so focus navigation
     * skips the fraction. Turning it on routes the next focus to the fraction field. Both fields
     * lose focus either way.
     */
    public void setPrecitionEnabled(boolean isEnabled) {
        this.precisionEnabled = isEnabled;
        if(!precisionEnabled) {
            etAmountFraction.setText("");
            etAmountFraction.clearAnimation();
            tvSeparator.clearAnimation();

            etAmountFraction.setVisibility(GONE);
            tvSeparator.setVisibility(GONE);

            tvFractionLabel.setVisibility(GONE);
            divider.setVisibility(VISIBLE);

            etAmountDecimal.setNextFocusForwardId(etAmountFraction.getNextFocusForwardId());
            etAmountDecimal.setNextFocusDownId(etAmountFraction.getNextFocusDownId());
        }else{
            etAmountFraction.clearAnimation();
            tvSeparator.clearAnimation();
            etAmountDecimal.setNextFocusForwardId(etAmountFraction.getId());
            etAmountDecimal.setNextFocusDownId(etAmountFraction.getId());
        }
        etAmountDecimal.clearFocus();
        etAmountFraction.clearFocus();
    }

    /**
     * @return the etAmountDecimal
     */
    public IngEditText getEtAmountDecimal() {
        return etAmountDecimal;
    }

    /**
     * @param etAmountDecimal the etAmountDecimal to set
     */
    public void setEtAmountDecimal(IngEditText etAmountDecimal) {
        this.etAmountDecimal = etAmountDecimal;
    }

    /**
     * @return the maxLength
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * maxLength property sets max length for decimal amount, for fraction max length depends on fractionSize
     *
     * @param maxLength numeric value for max length
     */
    public void setMaxLength(final Integer maxLength) {
        if (etAmountDecimal != null) {
            etAmountDecimal.setMaxLength(maxLength);
        }
        // Stored so the decimal focus listener's cursor check uses the same limit as the field.
        this.maxLength = maxLength;
    }

    public void setShowZero(boolean showZero) {
        this.showZero = showZero;
    }

    /**
     * @return the etAmountFraction
     */
    public IngEditText getEtAmountFraction() {
        return etAmountFraction;
    }

    /**
     * @param etAmountFraction the etAmountFraction to set
     */
    public void setEtAmountFraction(IngEditText etAmountFraction) {
        this.etAmountFraction = etAmountFraction;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Passes null instead of the given state, so saved view state is not restored through this
        // method.
        super.onRestoreInstanceState(null);
    }

    public void setShowCurrencyWhenFocused(boolean showCurrencyWhenFocused) {
        this.showCurrencyWhenFocused = showCurrencyWhenFocused;
    }

    /**
     * Joins the whole-number text, the separator's text and the fraction text; an empty whole part
     * gives only the separator and the fraction.
     */
    public String getAmountString() {
        if (etAmountDecimal.getText().toString().equals("")) {
            return tvSeparator.getText().toString() + etAmountFraction.getText();
        } else {
            return etAmountDecimal.getText() + tvSeparator.getText().toString() + etAmountFraction.getText();
        }
    }

    /**
     * Setting the texts fires both watchers; amount is then forced to 0 whatever they parsed.
     */
    public final void resetValues() {
        etAmountFraction.setText("0");
        etAmountDecimal.setText("0");
        this.amount = 0.0;

    }

    public void setContentDesc(String contentDesc) {
        if (containerLayout != null && contentDesc != null && !contentDesc.isEmpty()) {
            containerLayout.setContentDescription(contentDesc);
        }
    }

    /**
     * @return the fractionSize
     */
    public Integer getFractionSize() {
        return fractionSize;
    }


    /**
     * With 3, the fraction gets a max length of 3 and the text "000" (a char array of three NUL
     * characters with each turned into '0'), and the label is padded by dpToPx(30).
     */
    public void setFractionSize(Integer value) {
        fractionSize = value;

        if (etAmountFraction != null) {
            etAmountFraction.setMaxLength(value);
            etAmountFraction.setText(new String(new char[value]).replace("\0", "0"));
            tvFractionLabel.setPadding(AmountFormatter2.dpToPx(10 * value), 0, 0, 0);
        }
    }

    /**
     * Only the two inputs are toggled; the layout's own enabled state is left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        etAmountDecimal.setEnabled(enabled);
        etAmountFraction.setEnabled(enabled);
    }

    public void setInputTag(String value) {
        etAmountDecimal.setTag(value);
    }

    /**
     * The listener goes to both inputs rather than to the layout itself.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        etAmountDecimal.setOnFocusChangeListener(l);
        etAmountFraction.setOnFocusChangeListener(l);
    }

    public TextView getTvAmountCurrency() {
        return tvAmountCurrency;
    }

    /**
     * Parses the whole part and the fraction part with the Turkish locale and stores the result as the amount.
     */
    private void updateAmount() {
        // rawDecimal "1.234" and fraction "56" give "1234,56", which the Turkish format reads as
        // 1234.56. If parsing fails, d stays 0.0 and amount becomes 0.
        double d = 0.0;
        String wholePart = rawDecimal.trim().replaceAll("\\.", "").replaceAll(",", "");
        String fractionPart = etAmountFraction.getText().toString().trim().replaceAll("\\.", "").replaceAll(",", "");
        try {
            d = NumberFormat.getInstance(new Locale("tr", "TR")).parse(wholePart + "," + fractionPart).doubleValue();
        } catch (ParseException e) {
            ErrorLogger.logError();
        }
        if (Math.abs(amount - d) > 0) {
            amount = d;
        }
    }
}
