/*
 * Passes when a selection list exists and holds at least one entry; null data, a null list or an
 * empty list all fail.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components.validators;

import com.dorvevel.networking.model.common.ApprovalTransactionLisData;

public class ValidatorApprovalTransactionList implements InputValidator<ApprovalTransactionLisData> {


    @Override
    public boolean isValid(ApprovalTransactionLisData value) {
        return value != null && value.getSelectionList() != null && value.getSelectionList().size() > 0;
    }
}
