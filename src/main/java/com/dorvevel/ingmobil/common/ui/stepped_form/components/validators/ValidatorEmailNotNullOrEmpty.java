/*
 * Validates an email string and adds a null-or-empty guard when the flag is set.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import unnamed.AmountFormatter2;

public final class ValidatorEmailNotNullOrEmpty implements InputValidator<String> {

    private final boolean allowEmpty;

    public ValidatorEmailNotNullOrEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public ValidatorEmailNotNullOrEmpty() {
        this(false);
    }

    @Override
    public final boolean isValid(String value) {
        if (allowEmpty) {
            // When the flag is true, null and "" are rejected here before isValidEmail runs, so
            // the format check never sees them.
            return !(value == null || value.length() == 0) && AmountFormatter2.isValidEmail(value);
        }
        // With the flag false, null and "" go straight to isValidEmail.
        return AmountFormatter2.isValidEmail(value);
    }
}
