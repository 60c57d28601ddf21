package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

public class ValidatorNotEmptyTrimmedString implements InputValidator<String> {

    @Override
    public boolean isValid(String value) {
        // Unlike ValidatorNotEmptyString, whitespace-only strings fail.
        return value != null && !value.trim().isEmpty();
    }
}
