/*
 * Passes a non-null fund/amount pair whose amount is above zero; null pairs and non-positive
 * amounts fail.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.FundAmountPair;

public class ValidatorFundAmount implements InputValidator<FundAmountPair> {

    @Override
    public boolean isValid(FundAmountPair value) {
        return value != null && value.getAmount() > 0;
    }
}
