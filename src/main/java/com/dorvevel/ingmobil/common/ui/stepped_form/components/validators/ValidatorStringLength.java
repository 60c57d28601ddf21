/*
 * Checks a string's length against inclusive minimum and maximum bounds, which the setters can
 * change after construction.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorStringLength implements InputValidator<String> {

    private int max;
    private int min;

    // The first argument becomes the maximum length, the second the minimum.
    public ValidatorStringLength(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public boolean isValid(String value) {
        // A null value passes only when min is 0. With min 2 and max 5, "ab" and "abcde" pass
        // while "a" fails.
        return ((value == null) && (min == 0)) || (value != null && value.length() >= min && value.length() <= max);
    }
}
