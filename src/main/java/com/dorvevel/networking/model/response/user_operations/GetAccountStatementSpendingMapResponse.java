/*
 * Wraps one spending-map model read from the JSON key AccountStatementSpendingMapModel, exposed
 * through a plain getter and setter pair.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountStatementSpendingMapModel;

public class GetAccountStatementSpendingMapResponse{

    /**
     * The getter returns the reference stored by deserialization or the setter, and it stays null
     * when the reply omits this key.
     */
    @SerializedName("AccountStatementSpendingMapModel")
    private AccountStatementSpendingMapModel accountStatementSpendingMapModel;


    public AccountStatementSpendingMapModel getAccountStatementSpendingMapModel() {
        return accountStatementSpendingMapModel;
    }

    public void setAccountStatementSpendingMapModel(AccountStatementSpendingMapModel accountStatementSpendingMapModel) {
        this.accountStatementSpendingMapModel = accountStatementSpendingMapModel;
    }
}
