/*
 * Checks that an amount falls inside an inclusive integer range fixed at construction.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.Amount;

public final class ValidatorBetweenAmounts implements InputValidator<Amount> {

    private final int minValue;
    private final int maxValue;

    public ValidatorBetweenAmounts(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final int getMinValue() {
        return minValue;
    }

    @Override
    public final boolean isValid(Amount value) {
        // Both bounds are inclusive and are compared with the value after an int cast; with range
        // 1..100, 1 and 100 pass while 0 and 101 fail.
        return value != null && minValue <= (int) value.getValue() && maxValue >= (int) value.getValue();
    }
}
