/*
 * Gson reads the "AutomaticPaymentAccountList" JSON array into a list of account items, which the
 * accessor pair returns or replaces as one whole list.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;

import java.util.List;

public class GetCreditCardAutomaticPaymentAccountListResponse {

    @SerializedName("AutomaticPaymentAccountList")
    List<AutomaticPaymentAccountListItemModel> mListItemModels;

    public List<AutomaticPaymentAccountListItemModel> getmAutomaticPaymentAccountList() {
        return mListItemModels;
    }

    public void setmAutomaticPaymentAccountList(List<AutomaticPaymentAccountListItemModel> mListItemModels) {
        this.mListItemModels = mListItemModels;
    }
}
