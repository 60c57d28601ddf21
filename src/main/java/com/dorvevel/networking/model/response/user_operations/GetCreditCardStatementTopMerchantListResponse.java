/*
 * Carries the list of top merchants for a credit card statement, alongside the data inherited from
 * CompositionResponse, and it is Serializable.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.StatementTopMerchantList;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCreditCardStatementTopMerchantListResponse extends CompositionResponse implements Serializable {
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances and
     * callers may rely on that concrete type.
     */
    @SerializedName("StatementTopMerchantList")
    private ArrayList<StatementTopMerchantList> statementTopMerchantList;

    public ArrayList<StatementTopMerchantList> getStatementTopMerchantList() {
        return statementTopMerchantList;
    }

    public void setStatementTopMerchantList(ArrayList<StatementTopMerchantList> statementTopMerchantList) {
        this.statementTopMerchantList = statementTopMerchantList;
    }
}
