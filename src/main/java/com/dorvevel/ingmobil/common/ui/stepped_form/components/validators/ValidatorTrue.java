/*
 * Passes only for a true value; null is treated as false instead of being unboxed.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorTrue implements InputValidator<Boolean> {

    @Override
    public boolean isValid(Boolean b) {

        if (b == null)
            return false;
        else
            return b.booleanValue();
    }
}
