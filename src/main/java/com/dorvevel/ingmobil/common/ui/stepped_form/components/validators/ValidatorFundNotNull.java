/*
 * Requires that a fund selection model exists and carries a purchase list item; a model whose item
 * is null fails.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;

public class ValidatorFundNotNull implements InputValidator<ComponentFundSelection.FundSelectionModel> {

    @Override
    public boolean isValid(ComponentFundSelection.FundSelectionModel value) {
        return value != null && value.getFundPurchaseListItem() != null;
    }
}
