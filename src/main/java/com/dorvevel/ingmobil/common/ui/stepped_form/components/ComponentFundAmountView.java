/*
 * Two linked numeric inputs, an amount and a count, are kept consistent through a ratio. Typing an
 * amount sets the count to the whole number of ratios it covers, and typing a count sets the
 * amount to count times ratio. Each edit builds a FundAmountPair from the count field and stores
 * it with setValue, along with a flag saying whether the count field last had focus. The view type
 * chooses which labelled field is shown, and reset clears both fields without firing either
 * listener.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.networking.model.common.FundAmountPair;

public class ComponentFundAmountView extends FormComponentAdapter<FundAmountPair>
{
    public enum FundAmountViewType
    {
        AMOUNT, COUNT, ALL
    }

    /**
     * Divisor linking the two fields; while it is 0 the amount listener does nothing and the count
     * listener writes an amount of 0.
     */
    private double         ratio   = 0;
    private FundAmountViewType viewType = FundAmountViewType.ALL;
    /**
     * True when the count field's edit text was the last view to report a focus change; copied
     * into every pair the listeners build.
     */
    private boolean            countFocused     = false;

    /**
     * Views and listeners are transient, so Java serialization leaves them out and getView
     * rebuilds them; the hints, currency and pair are kept.
     */
    private transient AmountView                     amountView;
    private transient AmountView                     countView;
    private transient FloatLabelLayout               amountLabel;
    private transient FloatLabelLayout               countLabel;
    private           String                         amountHint;
    private transient AmountView.OnAmountFilledListener amountListener;
    private           String                         countHint;
    private transient AmountView.OnAmountFilledListener countListener;
    /**
     * Last pair built by a listener or by reset; the focus listener updates its flag in place.
     */
    private           FundAmountPair                 amountPair;
    private           String                         currency;

    public ComponentFundAmountView(String tag, String amountHint, String text)
    {
        super(tag);
        this.amountHint = amountHint;
        this.countHint = text;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_fund_amount_layout, parent, false);

        amountLabel = row.findViewById(R.id.labelAmountView);
        countLabel = row.findViewById(R.id.labelCountView);
        amountView = row.findViewById(R.id.amountView);
        countView = row.findViewById(R.id.countAmountView);

        amountLabel.setmHint(amountHint);
        countLabel.setmHint(countHint);

        // Both fields take at most 13 characters; the count field has precision disabled and,
        // further down, an empty currency, so it shows a bare number.
        amountView.setMaxLength(13);
        amountView.setCurrencyVisibility(true);
        countView.setMaxLength(13);
        countView.setPrecitionEnabled(false);

        // Both listeners are created once and reused when the row is inflated again; they read the
        // amountView and countView fields at call time, so they act on the views from the latest
        // getView.
        if(amountListener == null)
        {
            amountListener = new AmountView.OnAmountFilledListener()
            {
                @Override
                public void onAmountFilled(boolean isFilled)
                {
                    double amount = amountView.getDoubleValue();

                    // Example with ratio 2.5: amount 12 gives floor(12 / 2.5) = floor(4.8) = 4 and
                    // a stored amount of 4 × 2.5 = 10.0; amount 2, not above the ratio, forces a
                    // count of 1 and a stored amount of 2.5.
                    if(ratio > 0 && amount > 0)
                    {
                        // detach the count listener so updating the count does not recompute the amount
                        countView.setOnDecimalAmountFilledListener(null);

                        if(amount > ratio)
                        {
                            double countAmount = amount / ratio;
                            countAmount = Math.floor(countAmount);
                            countView.setAmount(String.valueOf(countAmount));
                        }
                        else
                        {
                            countView.setAmount("1");
                        }

                        countView.setOnDecimalAmountFilledListener(countListener);

                        // The stored amount is recomputed from the count, so it is a whole
                        // multiple of the ratio rather than the typed amount.
                        amountPair = new FundAmountPair((int) countView.getAmount(), countView.getAmount() * ratio, countFocused);
                        setValue(amountPair);
                    }
                }
            };
        }

        if(countListener == null)
        {
            countListener = new AmountView.OnAmountFilledListener()
            {
                @Override
                public void onAmountFilled(boolean isFilled)
                {
                    // Example with ratio 2.5: count 3 writes 7.5 into the amount field. The amount
                    // listener is detached for this write so it does not recompute the count.
                    double countAmount = countView.getAmount();

                    amountView.setOnDecimalAmountFilledListener(null);
                    amountView.setAmount(String.valueOf(countAmount * ratio));
                    amountView.setOnDecimalAmountFilledListener(amountListener);

                    // The count is cast to int for the pair, while the amount uses the uncast
                    // count times the ratio.
                    amountPair = new FundAmountPair((int) countView.getAmount(), countView.getAmount() * ratio, countFocused);
                    setValue(amountPair);
                }
            };
        }

        amountView.setOnDecimalAmountFilledListener(amountListener);
        countView.setOnDecimalAmountFilledListener(countListener);

        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Runs when either field gains or loses focus. The flag is written into the
                // current pair without calling setValue.
                countFocused = v.equals(countView.getEtAmountDecimal());
                if(amountPair != null)
                {
                    amountPair.setIsCountFocused(countFocused);
                }
            }
        };

        amountView.setOnFocusChangeListener(focusChangeListener);
        countView.setOnFocusChangeListener(focusChangeListener);

        // A stored amount is written back after both listeners are attached; a null value or an
        // amount of 0 leaves the field empty.
        if((getValue() != null) && (getValue().getAmount() > 0))
        {
            amountView.setAmount(String.valueOf(getValue().getAmount()));
        }

        // A currency set before inflation is applied here; setCurrency only updates the symbol on
        // a view that already exists.
        if(currency != null)
        {
            amountView.setCurrency(currency);
            amountView.setShowCurrencyWhenFocused(true);
            amountView.setCurrencyVisibility(true);
        }

        countView.setCurrency("");

        updateVisibility();

        return row;
    }

    /**
     * Only a real change triggers updateVisibility, which itself does nothing until getView has
     * created the views.
     */
    public void setViewType(FundAmountViewType viewType)
    {
        if(viewType != this.viewType)
        {
            this.viewType = viewType;
            updateVisibility();
        }
    }

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
    }

    @Override
    public void showValueOnUI()
    {

    }

    /**
     * Works on the float-label wrappers, not the inputs: both are hidden first, then AMOUNT shows
     * the amount field, COUNT the count field and ALL both.
     */
    private void updateVisibility()
    {
        if((amountView == null) || (countView == null))
        {
            return;
        }

        amountLabel.setVisibility(View.GONE);
        countLabel.setVisibility(View.GONE);

        switch(viewType)
        {
            case AMOUNT:
                amountLabel.setVisibility(View.VISIBLE);
                break;
            case COUNT:
                countLabel.setVisibility(View.VISIBLE);
                break;
            case ALL:
                amountLabel.setVisibility(View.VISIBLE);
                countLabel.setVisibility(View.VISIBLE);
                break;
        }
    }

    public FundAmountViewType getViewType()
    {
        return viewType;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;

        if(amountView != null)
        {
            amountView.setCurrency(this.currency);
        }
    }

    /**
     * Before getView has run this returns without touching the stored value. Otherwise the
     * listeners are detached so clearing the fields recomputes nothing. The count's edit text is
     * emptied explicitly, and a zero pair with the focus flag false is stored before the listeners
     * are reattached.
     */
    public void reset()
    {
        if((amountView == null) || (countView == null))
        {
            return;
        }

        amountView.setOnDecimalAmountFilledListener(null);
        countView.setOnDecimalAmountFilledListener(null);

        amountView.resetValues();
        countView.resetValues();
        countView.getEtAmountDecimal().setText("");
        countView.refreshVisibility();

        amountPair = new FundAmountPair(0, 0, false);
        setValue(amountPair);

        amountView.setOnDecimalAmountFilledListener(amountListener);
        countView.setOnDecimalAmountFilledListener(countListener);
    }
}
