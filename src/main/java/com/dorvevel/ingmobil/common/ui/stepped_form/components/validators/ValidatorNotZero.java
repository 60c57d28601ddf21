/*
 * Fails on null, empty, "0" or "00"; non-numeric text makes parseInt throw instead.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public final class ValidatorNotZero implements InputValidator<String> {

    @Override
    public final boolean isValid(String value) {
        return value != null && value.length() != 0 && Integer.parseInt(value) != 0;
    }
}
