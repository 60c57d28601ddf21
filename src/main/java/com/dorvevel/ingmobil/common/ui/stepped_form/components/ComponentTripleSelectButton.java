/*
 * Three-option selector whose Integer value 0, 1 or 2 picks the first, second or third label.
 * getView inflates the row, sets the labels and colours, and either restores a saved value or
 * starts at 0. It then makes each label set its own index and repaint. updateSelection paints the
 * chosen label with inverted colours and records its text. Per-tab visibility flags are kept in
 * fields, so they can be set before or after getView and are applied whenever views exist.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import android.support.v4.content.ContextCompat;

public class ComponentTripleSelectButton extends FormComponentAdapter<Integer> implements Serializable {

    private transient View container;
    private transient TextView firstButton;
    private transient TextView secondButton;
    private transient TextView thirdButton;
    private transient RelativeLayout firstTab;
    private transient RelativeLayout secondTab;
    private transient RelativeLayout thirdTab;
    /**
     * Read from resources in getView. Unselected labels show textColor on backgroundColor, and the
     * selected label swaps the two.
     */
    private int textColor;
    private int backgroundColor;
    /**
     * Visible by default. The flags outlive the views and are reapplied by updateTabVisibility on
     * every getView.
     */
    private boolean firstTabVisible = true;
    private boolean secondTabVisible = true;
    private boolean thirdTabVisible = true;

    private final String firstText;
    private final String secondText;
    private final String thirdText;

    private String selectedButtonText;


    public ComponentTripleSelectButton(String tag, String firstText, String secondText, String thirdText) {
        super(tag);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        final View row = layoutInflater.inflate(R.layout.component_triple_select_button, container, false);

        this.container = row;
        firstButton = (TextView) row.findViewById(R.id.textFirstTrip);
        secondButton = (TextView) row.findViewById(R.id.textSecondTrip);
        thirdButton = (TextView) row.findViewById(R.id.textThirdTrip);

        firstTab = (RelativeLayout) row.findViewById(R.id.relFirstTab);
        secondTab = (RelativeLayout) row.findViewById(R.id.relSecondTab);
        thirdTab = (RelativeLayout) row.findViewById(R.id.relThirdTab);

        firstButton.setText(firstText);
        secondButton.setText(secondText);
        thirdButton.setText(thirdText);
        // This is a default only. When a saved value exists, updateSelection below replaces it, so
        // a restored value 2 yields thirdText.
        selectedButtonText = firstText;
        textColor = ContextCompat.getColor(context, R.color.icon_color_blue);
        backgroundColor = ContextCompat.getColor(context, R.color.white);

        // A re-inflated component with, for example, value 1 repaints the second label as
        // selected, then sets the same value again.
        if (getValue() != null) {
            updateSelection();
            setValue(getValue());
        } else {
            // A new component starts on the first option.
            setValue(0);
        }

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(0);
                updateSelection();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(1);
                updateSelection();
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(2);
                updateSelection();
            }
        });

        // Applies any visibility set through setTabVisibility before the views existed.
        updateTabVisibility();

        return row;
    }

    @Override
    public void showValueOnUI() {
        updateSelection();
    }

    /**
     * Needs getView to have run and a non-null value, since the switch unboxes getValue(). All
     * three labels are first reset to unselected colours. A value outside 0 to 2 therefore leaves
     * none highlighted and keeps the previous selectedButtonText.
     */
    private void updateSelection() {
        firstButton.setBackgroundColor(backgroundColor);
        secondButton.setBackgroundColor(backgroundColor);
        thirdButton.setBackgroundColor(backgroundColor);
        firstButton.setTextColor(textColor);
        secondButton.setTextColor(textColor);
        thirdButton.setTextColor(textColor);

        switch (getValue()) {
            case 0:
                firstButton.setBackgroundColor(textColor);
                firstButton.setTextColor(backgroundColor);
                selectedButtonText = firstText;
                break;
            case 1:
                secondButton.setBackgroundColor(textColor);
                secondButton.setTextColor(backgroundColor);
                selectedButtonText = secondText;
                break;
            case 2:
                thirdButton.setBackgroundColor(textColor);
                thirdButton.setTextColor(backgroundColor);
                selectedButtonText = thirdText;
                break;
        }
    }

    /**
     * Null until getView runs. After that it follows the last value painted by updateSelection.
     */
    public String getSelectedButtonText() {
        return selectedButtonText;
    }

    /**
     * Has no effect before getView, because container is set there.
     */
    public void setVisibility(int visibility) {
        if(container != null){
            container.setVisibility(visibility);
        }
    }

    /**
     * Goes back to the first option. This needs the views, so it must come after getView.
     */
    public void reset() {
        setValue(0);
        updateSelection();
    }

    /**
     * @param tabIndex 0: firstTab, 1: secondTab, 2: thirdTab
     */
    public void setTabVisibility(int tabIndex, boolean visible) {
        // An index outside 0 to 2 changes no flag, but the current flags are still reapplied.
        switch (tabIndex) {
            case 0:
                firstTabVisible = visible;
                break;
            case 1:
                secondTabVisible = visible;
                break;
            case 2:
                thirdTabVisible = visible;
                break;
        }
        updateTabVisibility();
    }

    /**
     * The null checks let this run before getView. The stored flags then take effect when getView
     * calls it. GONE removes a tab from the layout entirely.
     */
    private void updateTabVisibility() {
        if (firstTab != null) {
            firstTab.setVisibility(firstTabVisible ? View.VISIBLE : View.GONE);
        }
        if (secondTab != null) {
            secondTab.setVisibility(secondTabVisible ? View.VISIBLE : View.GONE);
        }
        if (thirdTab != null) {
            thirdTab.setVisibility(thirdTabVisible ? View.VISIBLE : View.GONE);
        }
    }
}
