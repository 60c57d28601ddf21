/*
 * Passes a non-null amount whose value is above zero; null, zero and negative amounts are
 * rejected.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.Amount;

public class ValidatorAmountCheck implements InputValidator<Amount> {

    @Override
    public boolean isValid(Amount value) {
        return value != null && value.getValue() > 0;
    }
}
