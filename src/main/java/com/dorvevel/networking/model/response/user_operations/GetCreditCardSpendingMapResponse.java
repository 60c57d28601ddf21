/*
 * Wraps a list of credit card spending-map entries.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CreditCardSpendingMapModel;

import java.util.List;

public class GetCreditCardSpendingMapResponse{

    /**
     * The key name is singular, yet the JSON value must be an array, since the field is a List;
     * each element maps to one CreditCardSpendingMapModel.
     */
    @SerializedName("CreditCardSpendingMapModel")
    private List<CreditCardSpendingMapModel> creditCardSpendingMapModelList;

    public List<CreditCardSpendingMapModel> getCreditCardSpendingMapModelList() {
        return creditCardSpendingMapModelList;
    }

    public void setCreditCardSpendingMapModelList(List<CreditCardSpendingMapModel> creditCardSpendingMapModelList) {
        this.creditCardSpendingMapModelList = creditCardSpendingMapModelList;
    }
}
