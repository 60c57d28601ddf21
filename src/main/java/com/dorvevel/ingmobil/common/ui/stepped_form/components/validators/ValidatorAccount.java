package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber;

/**
 * An account number is valid when both its number and its extension are filled.
 */
public class ValidatorAccount implements InputValidator<ComponentAccountNumber.AccountNumberInputModel> {

    @Override
    public boolean isValid(ComponentAccountNumber.AccountNumberInputModel value) {
        return value != null && !value.getNumber().isEmpty() && !value.getExtension().isEmpty();
    }
}
