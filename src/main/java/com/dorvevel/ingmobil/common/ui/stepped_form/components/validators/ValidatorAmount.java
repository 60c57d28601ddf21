/*
 * Accepts an amount only when it is present and strictly positive; null, zero and negative amounts
 * fail.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.Amount;

public class ValidatorAmount implements InputValidator<Amount> {

    @Override
    public boolean isValid(Amount value) {
        return value != null && value.getValue() > 0;
    }
}
