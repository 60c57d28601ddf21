/*
 * Checks that a numeric string lies within inclusive bounds, which are themselves given as
 * strings.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import unnamed.UiExtensionsKt;

public final class ValidatorBetween2Ints implements InputValidator<String> {

    private final String min;
    private final String max;

    public ValidatorBetween2Ints(String min, String max) {
        this.min = min;
        this.max = max;
    }

    public final String getMax() {
        return max;
    }

    public final String getMin() {
        return min;
    }

    @Override
    public final boolean isValid(String value) {
        // If either bound is missing or empty, or fails matchesDigits on the next line, the check
        // is skipped, so any value passes, even null.
        if (min == null || max == null || min.length() == 0 || max.length() == 0) {
            return true;
        } else if (!UiExtensionsKt.matchesDigits(min) || !UiExtensionsKt.matchesDigits(max)) return true;
        else if (value == null || value.length() == 0) return false;
        else {
            // Only the bounds are digit-checked, so a value such as "12a" makes parseInt throw
            // NumberFormatException instead of returning false.
            int minNumber = Integer.parseInt(min);
            int maxNumber = Integer.parseInt(max);
            int valueNumber = Integer.parseInt(value);
            // Both ends are inclusive: with min "10" and max "20", "10" and "15" pass while "21"
            // fails.
            return minNumber <= valueNumber && maxNumber >= valueNumber;
        }
    }
}
