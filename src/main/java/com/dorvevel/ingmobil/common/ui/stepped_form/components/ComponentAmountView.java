/*
 * Wraps the custom AmountView as a form field whose value is an Amount built from the typed number
 * and the current currency. Settings such as hint, max length, fraction size, precision, content
 * description and the available-balance button are stored in fields so they can be given before
 * getView and applied when the view is inflated; most setters also push to a live view. Each time
 * AmountView reports a filled amount, a new Amount becomes the value, and showValueOnUI writes a
 * stored value back only when it differs from the shown number. canUseAllAvailableBalance checks
 * whether a balance still fits in the field's digit limit.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

import unnamed.AmountFormatter2;

public class ComponentAmountView extends FormComponentAdapter<Amount> implements AmountView.OnAmountFilledListener {
    /**
     * Transient, as with every view reference here; setters check it for null because they may run
     * before getView.
     */
    private transient AmountView amountView;
    private Amount amount;
    private transient View.OnClickListener sendAvailableBalanceClickListener;
    private boolean sendAvailableBalanceVisible;
    private transient TextView sendAvailableBalanceButton;
    private View.OnFocusChangeListener focusChangeListener;
    /**
     * Default of two fraction digits, applied in getView and changeable through
     * setAmountFractionSize.
     */
    private Integer fractionSize = Integer.valueOf(2);
    private transient FloatLabelLayout hintLayout;
    private String contentDesc;
    private String hint;
    /**
     * A negative value means no IME option was chosen, so showValueOnUI leaves the inputs'
     * defaults alone.
     */
    private int imeOptions = -1;
    /**
     * Zero means no limit was set here, so getView leaves the view's own maximum length in place.
     */
    private int maxLength;
    private boolean padRight;

    private boolean precisionEnabled = true;
    private Currency currency;

    /**
     * Never changed in this class, so the currency always stays visible while focused when
     * showValueOnUI applies it.
     */
    private boolean showCurrencyWhenFocused = true;

    public ComponentAmountView(String tag, String hint) {
        super(tag);
        this.hint = hint;
    }

    public ComponentAmountView(String tag, String hint, boolean padRight) {
        super(tag);
        this.hint = hint;
        this.padRight = padRight;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_amount, viewGroup, false);
        this.hintLayout = (FloatLabelLayout) inflate.findViewById(R.id.amountHintLayout);
        this.amountView = (AmountView) inflate.findViewById(R.id.amountView);
        this.amountView.setInputTag(getTag());
        // A zero maxLength is skipped so the view keeps its own limit.
        if (this.maxLength != 0) {
            this.amountView.setMaxLength(this.maxLength);
        }
        this.hintLayout.setmHint(this.hint);
        this.amountView.setPrecitionEnabled(this.precisionEnabled);
        this.amountView.setContentDesc(this.contentDesc);
        this.amountView.setFractionSize(this.fractionSize);
        if (this.focusChangeListener != null) {
            this.amountView.setOnFocusChangeListener(this.focusChangeListener);
        }
        this.sendAvailableBalanceButton = (TextView) inflate.findViewById(R.id.tvSendAvailableBalanceButton);
        this.sendAvailableBalanceButton.setVisibility(this.sendAvailableBalanceVisible ? View.VISIBLE : View.GONE);
        // OR-ing the flag adds an underline while keeping the paint flags already set.
        this.sendAvailableBalanceButton.setPaintFlags(this.sendAvailableBalanceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (this.sendAvailableBalanceClickListener != null) {
            this.sendAvailableBalanceButton.setOnClickListener(this.sendAvailableBalanceClickListener);
        }
        // padRight adds one dp of right padding to the whole-number input only.
        if (this.padRight) {
            this.amountView.etAmountDecimal.setPadding(0, 0, AmountFormatter2.dpToPx(1.0d), 0);
        }
        return inflate;
    }

    public void showValueOnUI() {
        // Detaching the listener keeps setAmount below from calling onAmountFilled and replacing
        // the stored value while it is shown.
        this.amountView.setOnDecimalAmountFilledListener(null);
        // only rewrite the field when the stored value really differs from the shown one
        if (getValue() != null && Math.abs(this.amountView.getAmount() - getValue().getValue()) > 1.0E-7f) {
            this.amountView.setAmount(String.valueOf(getValue().getValue()));
            // When setAmount leaves the whole-number input empty, it is focused and given "0" so
            // it never shows blank.
            if ("".equals(this.amountView.getEtAmountDecimal().getText().toString())) {
                this.amountView.getEtAmountDecimal().requestFocus();
                this.amountView.getEtAmountDecimal().setText("0");
            }
            // The stored value's currency becomes the component's currency, and is applied below.
            this.currency = getValue().getCurrency();
        }
        // The symbol is pushed only when a currency is known and differs from the one the view
        // reports.
        if (!(this.currency == null || this.amountView.getCurrency().equals(this.currency))) {
            this.amountView.setCurrency(this.currency.getSymbol());
            this.amountView.setShowCurrencyWhenFocused(this.showCurrencyWhenFocused);
            this.amountView.setCurrencyVisibility(this.showCurrencyWhenFocused);
        }
        this.amountView.setOnDecimalAmountFilledListener(this);
        if (this.imeOptions >= 0 && this.amountView != null) {
            this.amountView.getEtAmountDecimal().setImeOptions(this.imeOptions);
            this.amountView.getEtAmountFraction().setImeOptions(this.imeOptions);
        }
    }

    /**
     * currency must not be null once the view exists, because its symbol is read straight away.
     * The stored value's currency is updated on the same object.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        if (this.amountView != null) {
            this.amountView.setCurrency(this.currency.getSymbol());
        }
        if (getValue() != null) {
            getValue().setCurrency(currency);
        }
    }

    public void setText(String text) {
        // Ignored before getView or for null text.
        if (this.amountView == null || text == null) {
            return;
        }
        this.amountView.getEtAmountDecimal().setText(text);
        if (this.currency != null) {
            this.amountView.setCurrency(this.currency.getSymbol());
        }
        // Empty text clears and re-requests focus so the user is placed back in the field.
        if (text.isEmpty()) {
            this.amountView.clearFocus();
            this.amountView.requestFocus();
            this.amountView.requestFocusFromTouch();
        }
    }

    public void setPrecisionEnabled(boolean precisionEnabled) {
        this.precisionEnabled = precisionEnabled;
        if (this.amountView != null) {
            this.amountView.setPrecitionEnabled(precisionEnabled);
        }
    }

    public void reset() {
        if (this.amountView != null) {
            this.amountView.resetValues();
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (this.hintLayout != null) {
            this.hintLayout.setmHint(hint);
        }
    }

    /**
     * The filled flag is ignored; every callback builds a new Amount from the view's number and
     * the current currency. For 150.0 the content description becomes "150.0 TL".
     */
    public void onAmountFilled(boolean filled) {
        this.amount = new Amount();
        this.amount.setValue(this.amountView.getAmount());
        this.amount.setCurrency(this.currency);
        setValue(this.amount);
        setContentDescription(String.valueOf(this.amountView.getAmount()) + " TL");
    }

    /**
     * The value is also kept for showValueOnUI, which applies it only when it is zero or more.
     */
    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        if (this.amountView != null) {
            this.amountView.getEtAmountFraction().setImeOptions(imeOptions);
            this.amountView.getEtAmountDecimal().setImeOptions(imeOptions);
        }
    }

    /**
     * The description is kept in a field as well so getView can hand it to a view inflated later.
     */
    public void setContentDescription(String contentDescription) {
        super.setContentDescription(contentDescription);
        this.contentDesc = contentDescription;
        if (this.amountView != null) {
            this.amountView.setContentDesc(this.contentDesc);
        }
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (this.amountView != null) {
            this.amountView.setMaxLength(maxLength);
        }
    }

    /**
     * The size is stored so a view inflated later is given it too.
     */
    public void setAmountFractionSize(Integer num) {
        if (this.amountView != null) {
            this.amountView.setFractionSize(num);
        }
        this.fractionSize = num;
    }

    /**
     * Only read in getView, so it must be set before the view is inflated to take effect.
     */
    public void setFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public boolean getSendAvailableBalanceButtonVisibility() {
        return this.sendAvailableBalanceVisible;
    }

    public void setSendAvailableBalanceButtonVisibility(boolean visible) {
        this.sendAvailableBalanceVisible = visible;
        if (this.sendAvailableBalanceButton != null) {
            this.sendAvailableBalanceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View.OnClickListener getSendAvailableBalanceButtonClickListener() {
        return this.sendAvailableBalanceClickListener;
    }

    /**
     * Only read in getView, so a listener set afterwards is not attached to an existing button.
     */
    public void setSendAvailableBalanceButtonClickListener(View.OnClickListener onClickListener) {
        this.sendAvailableBalanceClickListener = onClickListener;
    }

    /**
     * Uses the component's maxLength, or the view's own when that is zero; with neither, it
     * returns true. The limit is 10 to the power of length minus length/4 (integer division):
     * length 12 gives 12 - 3 = 9, so a balance of 1,000,000,000 returns false and 999,999,999
     * returns true.
     */
    public boolean canUseAllAvailableBalance(double availableBalance) {
        int length = this.maxLength;
        if (this.maxLength == 0) {
            if (this.amountView == null) {
                return true;
            }
            length = this.amountView.getMaxLength();
        }
        if (Math.pow(10.0d, (double) (length - (length / 4))) <= availableBalance) {
            return false;
        }
        return true;
    }
}
