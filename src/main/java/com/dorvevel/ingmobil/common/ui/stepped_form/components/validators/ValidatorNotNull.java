/*
 * Accepts any non-null value of any type; only null fails.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorNotNull implements InputValidator<Object> {

    @Override
    public boolean isValid(Object value) {
        return value != null;
    }
}
