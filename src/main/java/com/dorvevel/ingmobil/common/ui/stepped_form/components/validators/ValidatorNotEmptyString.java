/*
 * Rejects null and zero-length strings; a string of only spaces still passes.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorNotEmptyString implements InputValidator<String> {

    @Override
    public boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }
}
